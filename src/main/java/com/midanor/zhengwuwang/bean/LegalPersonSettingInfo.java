package com.midanor.zhengwuwang.bean;

public class LegalPersonSettingInfo {
    private LegalPersonSettingInfo.DataBean data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public LegalPersonSettingInfo.DataBean getData() {
        return data;
    }

    public void setData(LegalPersonSettingInfo.DataBean data) {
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
        private String appConEntName;
        private String appConEntUniCode;
        private String mobile;
        private String realLevel;
        private String uniscid;
        private String username;

        public String getAppConEntName() {
            return appConEntName;
        }

        public void setAppConEntName(String appConEntName) {
            this.appConEntName = appConEntName;
        }

        public String getAppConEntUniCode() {
            return appConEntUniCode;
        }

        public void setAppConEntUniCode(String appConEntUniCode) {
            this.appConEntUniCode = appConEntUniCode;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRealLevel() {
            return realLevel;
        }

        public void setRealLevel(String realLevel) {
            this.realLevel = realLevel;
        }

        public String getUniscid() {
            return uniscid;
        }

        public void setUniscid(String uniscid) {
            this.uniscid = uniscid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
