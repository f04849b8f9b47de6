/*
 * Plain data holders: NavBean and SwitchFunctionBean each carry one private string, and H5AppBean
 * carries public fields describing an H5 service entry, with its strings defaulting to empty and
 * its type defaulting to 1.
 */
package com.ali.zw.foundation.weex.module;

import com.google.gson.annotations.SerializedName;

public class DtNavModule {
    static class NavBean {
        /**
         * 基础url
         */
        private String url;
    }

    static class SwitchFunctionBean {
        /**
         * 跳转的模块名字
         */
        private String moduleName;
    }

    public static class H5AppBean {

        public String tagAt = "";
        public int tagId;
        public String tagImg = "";
        public int status;
        public int socked;
        public int subscribe;
        public int effectiveLength;
        public int isSharing;
        public int level;
        public int sort;
        public int exhibitionId;
        public String serviceName = "";
        public String serviceImg = "";
        public String url = "";  //网页Url
        public String extraParam;//  h5服务URL拼接参数
        public int serviceId;
        /**
         * Gson fills this field from a JSON key named either type or urlType, and writes it back
         * out as type.
         */
        @SerializedName(value = "type", alternate = "urlType")
        public int type = 1;//访问服务方式
        public String ownerCityName = "";

    }
}
