package com.midanor.dtdataengine.bean;

/**
 * Response envelope: success, resultCode and errorDetail come straight from the JSON, the payload under data.
 */
public class CityTemplateInfo {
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

    public static class DataBean {
        private String title4;
        private int template;
        private String newsExtendFor;

        public String getTitle4() {
            return title4;
        }

        public int getTemplate() {
            return template;
        }

        public String getNewsExtendFor() {
            return newsExtendFor;
        }
    }
}
