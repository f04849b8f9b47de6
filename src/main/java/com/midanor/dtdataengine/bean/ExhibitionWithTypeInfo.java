package com.midanor.dtdataengine.bean;

import java.util.List;

/**
 * Response envelope: success, resultCode and errorDetail come straight from the JSON, the payload under data.
 */
public class ExhibitionWithTypeInfo {
    private boolean success;
    private int resultCode;
    private String errorDetail;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ExhibitionWithTypeInfoBean {
    }

    public static class ExhibitionWithTypeInfoBean {
        private String code;
        private ExhibitionRangeDoBean exhibitionRangeDo;
        private ExhibitionInfoBean exhibitionInfo;
        private List<ExhibitionServiceBean> serviceInfo;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public ExhibitionRangeDoBean getExhibitionRangeDo() {
            return exhibitionRangeDo;
        }

        public ExhibitionInfoBean getExhibitionInfo() {
            return exhibitionInfo;
        }

        public List<ExhibitionServiceBean> getServiceInfo() {
            return serviceInfo;
        }
    }

    public static class ExhibitionRangeDoBean {
        private String color;
        private int layoutType;

        public String getColor() {
            return color;
        }

        public int getLayoutType() {
            return layoutType;
        }
    }

    public static class ExhibitionInfoBean {
        private String name;
        private String intro;
        private String img;

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getImg() {
            return img;
        }
    }
}
