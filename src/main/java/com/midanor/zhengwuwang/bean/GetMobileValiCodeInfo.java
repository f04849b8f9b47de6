package com.midanor.zhengwuwang.bean;

public class GetMobileValiCodeInfo {
    private GetMobileValiCodeInfo.DataBean data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public GetMobileValiCodeInfo.DataBean getData() {
        return data;
    }

    public void setData(GetMobileValiCodeInfo.DataBean data) {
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
        private String setupnum2;

        public String getSetupnum2() {
            return setupnum2;
        }

        public void setSetupnum2(String setupnum2) {
            this.setupnum2 = setupnum2;
        }
    }
}
