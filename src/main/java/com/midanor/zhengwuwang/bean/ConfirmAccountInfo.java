package com.midanor.zhengwuwang.bean;

public class ConfirmAccountInfo {
    private ConfirmAccountInfo.DataBean data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public ConfirmAccountInfo.DataBean getData() {
        return data;
    }

    public void setData(ConfirmAccountInfo.DataBean data) {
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
        private String email;
        private String mobilephone;
        private String questionTitles;
        private String questionids;
        private String serialnum;
        private String setupnum1;

        public String getAuthlevel() {
            return authlevel;
        }

        public void setAuthlevel(String authlevel) {
            this.authlevel = authlevel;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public String getQuestionTitles() {
            return questionTitles;
        }

        public void setQuestionTitles(String questionTitles) {
            this.questionTitles = questionTitles;
        }

        public String getQuestionids() {
            return questionids;
        }

        public void setQuestionids(String questionids) {
            this.questionids = questionids;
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
    }
}
