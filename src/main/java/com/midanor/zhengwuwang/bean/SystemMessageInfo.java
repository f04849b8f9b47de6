package com.midanor.zhengwuwang.bean;

import java.util.List;

public class SystemMessageInfo {
    private SystemMessageInfo.DataBeanX data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public SystemMessageInfo.DataBeanX getData() {
        return data;
    }

    public void setData(SystemMessageInfo.DataBeanX data) {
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
        private List<SystemMessageInfo.DataBeanX.DataBean> data;

        public List<SystemMessageInfo.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<SystemMessageInfo.DataBeanX.DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String actionName1;
            private String actionName2;
            private String actionUrl1;
            private String actionUrl2;
            private String appId;
            private String appName;
            private String contentUrl;
            private String createTime;
            private int currentProcess;
            private int isRead;
            private String messageType;
            private String origin;
            private List<String> processList;
            private String text;
            private String timePoint;
            private String title;
            private boolean unread;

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

            public String getAppId() {
                return appId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getCurrentProcess() {
                return currentProcess;
            }

            public void setCurrentProcess(int currentProcess) {
                this.currentProcess = currentProcess;
            }

            public int getIsRead() {
                return isRead;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public String getMessageType() {
                return messageType;
            }

            public void setMessageType(String messageType) {
                this.messageType = messageType;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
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

            public boolean isUnread() {
                return unread;
            }

            public void setUnread(boolean unread) {
                this.unread = unread;
            }
        }
    }
}
