package com.midanor.zhengwuwang.bean;

public class CheckOldPwdQuestionInfo {
    private CheckOldPwdQuestionInfo.DataBean data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public CheckOldPwdQuestionInfo.DataBean getData() {
        return data;
    }

    public void setData(CheckOldPwdQuestionInfo.DataBean data) {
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
        private String serialnum;
        private String setupnum1;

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
