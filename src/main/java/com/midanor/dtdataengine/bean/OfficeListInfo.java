/*
 * Models a list reply as the same status envelope as the single-record reply, but here data is a
 * JSON array that Gson turns into a List of DataBean records. Each record binds its fields to
 * upper-case keys through @SerializedName and exposes them only through getters, since Gson sets
 * them by reflection. The record carries keys the single-record bean lacks, such as SERVICECODE,
 * RECEIVETIME and ACCEPTMAN. It also spells its creation-time key differently.
 */
package com.midanor.dtdataengine.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfficeListInfo {

    /**
     * resultCode : 1
     * success : true
     * errorDetail : null
     * data : [{"SERVICECODE":"000276","PROJID":"201701270005","SERVICENAME":"单位信息变更登记","CREATETIME":"2017-1-27 0:19:48","RECEIVETIME":"","PROMISEETIME":"","TRANSACTTIME":"","ACCEPTTIME":"","HANDLESTATE":"10","DEPTNAME":"单位信息调整窗口","PROJECTNAME":"单位信息变更登记-test_test","ACCEPTMAN":""},{"SERVICECODE":"000276","PROJID":"201701270003","SERVICENAME":"单位信息变更登记","CREATETIME":"2017-1-26 23:47:20","RECEIVETIME":"","PROMISEETIME":"","TRANSACTTIME":"","ACCEPTTIME":"","HANDLESTATE":"10","DEPTNAME":"单位信息调整窗口","PROJECTNAME":"单位信息变更登记-test_test","ACCEPTMAN":""},{"SERVICECODE":"000276","PROJID":"201701270002","SERVICENAME":"单位信息变更登记","CREATETIME":"2017-1-26 23:39:17","RECEIVETIME":"","PROMISEETIME":"","TRANSACTTIME":"","ACCEPTTIME":"2017-2-8 8:25:18","HANDLESTATE":"15","DEPTNAME":"单位信息调整窗口","PROJECTNAME":"单位信息变更登记-提交表单","ACCEPTMAN":""}]
     */

    private int resultCode;
    private boolean success;
    private String errorDetail;
    /**
     * Null if the reply has no data key or sends null, and empty for an empty array. Otherwise it
     * holds one DataBean per array element, in the order the reply lists them.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One element of the data array. Every field, HANDLESTATE included, is a String, so values
     * come through unparsed, and an absent key leaves its field null.
     */
    public static class DataBean {
        /**
         * ACCEPTTIME :
         * SERVICENAME :
         * CREATETIME :
         * APPLYNAME :
         * PROMISEETIME :
         * PROJID :
         * TRANSACTTIME :
         * SERVICECODE :
         * ACCEPTMAN :
         * RECEIVETIME :
         * DEPTNAME : 市民中心
         * HANDLESTATE : 已办结
         * PROJECTNAME :
         */

        @SerializedName("ACCEPTTIME")
        private String acceptTime;
        @SerializedName("SERVICENAME")
        private String serviceName;
        /**
         * Mapped to applyName here, whereas the single-record bean stores the same APPLYNAME key
         * in applyMan.
         */
        @SerializedName("APPLYNAME")
        private String applyName;
        @SerializedName("PROMISEETIME")
        private String promiseeTime;
        @SerializedName("PROJID")
        private String projId;
        /**
         * Bound only in list records. In the sample rows it repeats while PROJID changes, so there
         * PROJID is the field that tells rows apart.
         */
        @SerializedName("SERVICECODE")
        private String serviceCode;
        @SerializedName("DEPTNAME")
        private String deptName;
        /**
         * Holds whatever text the reply sends. The sample rows carry short numeric-looking codes,
         * and nothing in this class maps a code to a label.
         */
        @SerializedName("HANDLESTATE")
        private String handleState;
        @SerializedName("PROJECTNAME")
        private String projectName;
        @SerializedName("ACCEPTMAN")
        private String acceptMan;   //受理人
        /**
         * Bound to CREATETIME without an underscore, while the single-record bean binds
         * CREATE_TIME, so copying a mapping between the two beans needs care.
         */
        @SerializedName("CREATETIME")
        private String createTime;
        @SerializedName("TRANSACTTIME")
        private String transactTime;    //办结时间
        /**
         * Bound only in list records and kept as raw text like the other time fields, so an empty
         * string in the reply stays an empty string.
         */
        @SerializedName("RECEIVETIME")
        private String receiveTime;

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getPromiseeTime() {
            return promiseeTime;
        }

        public String getTransactTime() {
            return transactTime;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getAcceptMan() {
            return acceptMan;
        }

        public String getApplyName() {
            return applyName;
        }

        public String getProjId() {
            return projId;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getHandleState() {
            return handleState;
        }

        public String getProjectName() {
            return projectName;
        }
    }
}
