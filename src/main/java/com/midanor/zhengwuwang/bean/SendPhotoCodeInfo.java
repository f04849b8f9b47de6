package com.midanor.zhengwuwang.bean;

public class SendPhotoCodeInfo {
    private SendPhotoCodeInfo.DataBean data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public SendPhotoCodeInfo.DataBean getData() {
        return data;
    }

    public void setData(SendPhotoCodeInfo.DataBean data) {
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
        private String imgcodeid;
        private String url;

        public String getImgcodeid() {
            return imgcodeid;
        }

        public void setImgcodeid(String imgcodeid) {
            this.imgcodeid = imgcodeid;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
