package com.midanor.zhengwuwang.bean;

import java.util.List;

public class BannerInfo {
    private BannerInfo.DataBean data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public BannerInfo.DataBean getData() {
        return data;
    }

    public void setData(BannerInfo.DataBean data) {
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
        private List<BannerInfo.DataBean.BannerContentListBean> bannerContentList;
        private BannerInfo.DataBean.MessageContentBean messageContent;

        public List<BannerInfo.DataBean.BannerContentListBean> getBannerContentList() {
            return bannerContentList;
        }

        public void setBannerContentList(List<BannerInfo.DataBean.BannerContentListBean> bannerContentList) {
            this.bannerContentList = bannerContentList;
        }

        public BannerInfo.DataBean.MessageContentBean getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(BannerInfo.DataBean.MessageContentBean messageContent) {
            this.messageContent = messageContent;
        }

        public static class BannerContentListBean {
            private String contentTitle;
            private String imgUrl;
            private String url;

            public String getContentTitle() {
                return contentTitle;
            }

            public void setContentTitle(String contentTitle) {
                this.contentTitle = contentTitle;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class MessageContentBean {
            private String actionName1;
            private String actionName2;
            private String actionUrl1;
            private String actionUrl2;
            private String appIcon;
            private String appIconBack;
            private String appName;
            private String contentUrl;
            private int currentProcess;
            private String messageType;
            private List<String> processList;
            private String text;
            private String timePoint;
            private String title;

            public String getActionName1() {
                return actionName1;
            }

            public void setActionName1(String actionName1) {
                this.actionName1 = actionName1;
            }

            public String getActionName2() {
                return actionName2;
            }

            public void setActionName2(String actionName2) {
                this.actionName2 = actionName2;
            }

            public String getActionUrl1() {
                return actionUrl1;
            }

            public void setActionUrl1(String actionUrl1) {
                this.actionUrl1 = actionUrl1;
            }

            public String getActionUrl2() {
                return actionUrl2;
            }

            public void setActionUrl2(String actionUrl2) {
                this.actionUrl2 = actionUrl2;
            }

            public String getAppIcon() {
                return appIcon;
            }

            public void setAppIcon(String appIcon) {
                this.appIcon = appIcon;
            }

            public String getAppIconBack() {
                return appIconBack;
            }

            public void setAppIconBack(String appIconBack) {
                this.appIconBack = appIconBack;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getContentUrl() {
                return contentUrl;
            }

            public void setContentUrl(String contentUrl) {
                this.contentUrl = contentUrl;
            }

            public int getCurrentProcess() {
                return currentProcess;
            }

            public void setCurrentProcess(int currentProcess) {
                this.currentProcess = currentProcess;
            }

            public String getMessageType() {
                return messageType;
            }

            public void setMessageType(String messageType) {
                this.messageType = messageType;
            }

            public List<String> getProcessList() {
                return processList;
            }

            public void setProcessList(List<String> processList) {
                this.processList = processList;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getTimePoint() {
                return timePoint;
            }

            public void setTimePoint(String timePoint) {
                this.timePoint = timePoint;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
