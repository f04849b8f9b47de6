package com.midanor.zhengwuwang.bean;

import java.util.List;

public class ApplicationInfo {
    private List<ApplicationInfo.DataBean> data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public List<ApplicationInfo.DataBean> getData() {
        return data;
    }

    public void setData(List<ApplicationInfo.DataBean> data) {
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
        private int effectiveLength;
        private int exhibitionId;
        private String extraParam;
        private int id;
        private int isSharing;
        private int level;
        private com.midanor.dtdataengine.bean.ExhibitionServiceBean.OperateCodeBean operateCode;
        private String ownerCityName;
        private int serviceId;
        private String serviceImg;
        private String serviceName;
        private int socked;
        private int sort;
        private int status;
        private int subscribe;
        private String tagAt;
        private int tagId;
        private String tagImg;
        private int type;
        private String url;

        public int getEffectiveLength() {
            return effectiveLength;
        }

        public void setEffectiveLength(int effectiveLength) {
            this.effectiveLength = effectiveLength;
        }

        public int getExhibitionId() {
            return exhibitionId;
        }

        public void setExhibitionId(int exhibitionId) {
            this.exhibitionId = exhibitionId;
        }

        public String getExtraParam() {
            return extraParam;
        }

        public void setExtraParam(String extraParam) {
            this.extraParam = extraParam;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public com.midanor.dtdataengine.bean.ExhibitionServiceBean.OperateCodeBean getOperateCode() {
            return operateCode;
        }

        public void setOperateCode(com.midanor.dtdataengine.bean.ExhibitionServiceBean.OperateCodeBean operateCode) {
            this.operateCode = operateCode;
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

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSubscribe() {
            return subscribe;
        }

        public void setSubscribe(int subscribe) {
            this.subscribe = subscribe;
        }

        public String getTagAt() {
            return tagAt;
        }

        public void setTagAt(String tagAt) {
            this.tagAt = tagAt;
        }

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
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
