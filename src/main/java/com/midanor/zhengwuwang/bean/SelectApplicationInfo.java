package com.midanor.zhengwuwang.bean;

import java.util.List;

public class SelectApplicationInfo {
    private List<SelectApplicationInfo.DataBean> data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public List<SelectApplicationInfo.DataBean> getData() {
        return data;
    }

    public void setData(List<SelectApplicationInfo.DataBean> data) {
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
        private int isSharing;
        private int level;
        private int serviceId;
        private String serviceImg;
        private String serviceName;
        private int socked;
        private int status;
        private String tagImg;
        private int type;
        private String url;

        public int getIsSharing() {
            return isSharing;
        }

        public void setIsSharing(int isSharing) {
            this.isSharing = isSharing;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceImg() {
            return serviceImg;
        }

        public void setServiceImg(String serviceImg) {
            this.serviceImg = serviceImg;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public int getSocked() {
            return socked;
        }

        public void setSocked(int socked) {
            this.socked = socked;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTagImg() {
            return tagImg;
        }

        public void setTagImg(String tagImg) {
            this.tagImg = tagImg;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
