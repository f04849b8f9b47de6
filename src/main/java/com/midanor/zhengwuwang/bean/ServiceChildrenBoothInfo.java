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
        private int isSharing;
        private int level;
        private String name;
        private String ownerCityName;
        private int serviceId;
        private String serviceName;
        private int status;
        private int type;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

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

        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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
