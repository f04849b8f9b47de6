package com.midanor.zhengwuwang.bean;

import java.util.List;

public class OfficeInfo {
    private List<OfficeInfo.DataBean> data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public List<OfficeInfo.DataBean> getData() {
        return data;
    }

    public void setData(List<OfficeInfo.DataBean> data) {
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
        private OfficeInfo.DataBean.ContentBean content;
        private String source;
        private String title;
        private String updateTime;

        public OfficeInfo.DataBean.ContentBean getContent() {
            return content;
        }

        public void setContent(OfficeInfo.DataBean.ContentBean content) {
            this.content = content;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public static class ContentBean {
            private String actionName1;
            private String actionName2;
            private String actionUrl1;
            private String actionUrl2;
            private int currentProcess;
            private String officeId;
            private List<String> processList;
            private List<String> timePointList;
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

            public int getCurrentProcess() {
                return currentProcess;
            }

            public void setCurrentProcess(int currentProcess) {
                this.currentProcess = currentProcess;
            }

            public String getOfficeId() {
                return officeId;
            }

            public void setOfficeId(String officeId) {
                this.officeId = officeId;
            }

            public List<String> getProcessList() {
                return processList;
            }

            public void setProcessList(List<String> processList) {
                this.processList = processList;
            }

            public List<String> getTimePointList() {
                return timePointList;
            }

            public void setTimePointList(List<String> timePointList) {
                this.timePointList = timePointList;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public static class ProcessListBean {
            }
        }
    }
}
