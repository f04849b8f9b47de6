package com.midanor.zhengwuwang.bean;

import java.util.List;

public class SelectPageExInfo {
    private List<SelectPageExInfo.DataBeanX> data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public List<SelectPageExInfo.DataBeanX> getData() {
        return data;
    }

    public void setData(List<SelectPageExInfo.DataBeanX> data) {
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

    public static class DataBeanX {
        private List<SelectPageExInfo.DataBeanX.DataBean> data;
        private String pageId;
        private int type;

        public List<SelectPageExInfo.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<SelectPageExInfo.DataBeanX.DataBean> data) {
            this.data = data;
        }

        public String getPageId() {
            return pageId;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public static class DataBean {
            private String create_at;
            private int effectiveLength;
            private int exhibitionId;
            private String extraParam;
            private String id;
            private String intro;
            private int isSharing;
            private int level;
            private String link_content;
            private String link_type;
            private int modality;
            private String ownerCityName;
            private String pics;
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
            private String title;
            private int type;
            private String url;

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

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

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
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

            public String getLink_content() {
                return link_content;
            }

            public void setLink_content(String link_content) {
                this.link_content = link_content;
            }

            public String getLink_type() {
                return link_type;
            }

            public void setLink_type(String link_type) {
                this.link_type = link_type;
            }

            public int getModality() {
                return modality;
            }

            public void setModality(int modality) {
                this.modality = modality;
            }

            public String getOwnerCityName() {
                return ownerCityName;
            }

            public void setOwnerCityName(String ownerCityName) {
                this.ownerCityName = ownerCityName;
            }

            public String getPics() {
                return pics;
            }

            public void setPics(String pics) {
                this.pics = pics;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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
}
