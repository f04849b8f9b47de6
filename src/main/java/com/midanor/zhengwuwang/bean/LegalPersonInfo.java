package com.midanor.zhengwuwang.bean;

public class LegalPersonInfo {
    private LegalPersonInfo.DataBean data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public LegalPersonInfo.DataBean getData() {
        return data;
    }

    public void setData(LegalPersonInfo.DataBean data) {
        this.data = data;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {
        private String userid;
        private String uuid;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
