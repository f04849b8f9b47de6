package com.midanor.zhengwuwang.bean;

import java.util.List;

public class ServiceChildrenBoothInfo {
    private List<ServiceChildrenBoothInfo.DataBean> data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public List<ServiceChildrenBoothInfo.DataBean> getData() {
        return data;
    }

    public void setData(List<ServiceChildrenBoothInfo.DataBean> data) {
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
        private String img;
        private String isSharing;
        private String level;
        private String name;
        private String ownerCityName;
        private String serviceId;
        private String serviceName;
        private String status;
        private String type;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIsSharing() {
            return isSharing;
        }

        public void setIsSharing(String isSharing) {
            this.isSharing = isSharing;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOwnerCityName() {
            return ownerCityName;
        }

        public void setOwnerCityName(String ownerCityName) {
            this.ownerCityName = ownerCityName;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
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
