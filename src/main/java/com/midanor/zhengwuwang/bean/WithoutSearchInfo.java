package com.midanor.zhengwuwang.bean;

public class WithoutSearchInfo {
    private WithoutSearchInfo.DataBean data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public WithoutSearchInfo.DataBean getData() {
        return data;
    }

    public void setData(WithoutSearchInfo.DataBean data) {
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
        private String description;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
