package com.midanor.zhengwuwang.bean;

public class SelectServiceOrderStatusInfo {
    private SelectServiceOrderStatusInfo.DataBean data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public SelectServiceOrderStatusInfo.DataBean getData() {
        return data;
    }

    public void setData(SelectServiceOrderStatusInfo.DataBean data) {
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
        private int count;
        private String serviceId;
        private String serviceImg;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceImg() {
            return serviceImg;
        }

        public void setServiceImg(String serviceImg) {
            this.serviceImg = serviceImg;
        }
    }
}
