package com.midanor.zhengwuwang.bean;

public class GetMobileValiInfo {
    private GetMobileValiInfo.DataBean data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public GetMobileValiInfo.DataBean getData() {
        return data;
    }

    public void setData(GetMobileValiInfo.DataBean data) {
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
        private String authlevel;
        private String idcard;
        private String mobilephone;
        private String regtype;
        private String serialnum;
        private String setupnum1;
        private String username;

        public String getAuthlevel() {
            return authlevel;
        }

        public void setAuthlevel(String authlevel) {
            this.authlevel = authlevel;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public String getRegtype() {
            return regtype;
        }

        public void setRegtype(String regtype) {
            this.regtype = regtype;
        }

        public String getSerialnum() {
            return serialnum;
        }

        public void setSerialnum(String serialnum) {
            this.serialnum = serialnum;
        }

        public String getSetupnum1() {
            return setupnum1;
        }

        public void setSetupnum1(String setupnum1) {
            this.setupnum1 = setupnum1;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
