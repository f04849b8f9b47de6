package com.midanor.zhengwuwang.bean;

import java.util.List;

public class ComplainInfo {
    private List<ComplainInfo.DataBean> data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public List<ComplainInfo.DataBean> getData() {
        return data;
    }

    public void setData(List<ComplainInfo.DataBean> data) {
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
        private ComplainInfo.DataBean.ContentBean content;
        private String source;
        private String updateTime;

        public ComplainInfo.DataBean.ContentBean getContent() {
            return content;
        }

        public void setContent(ComplainInfo.DataBean.ContentBean content) {
            this.content = content;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public static class ContentBean {
            private String cxm;
            private String replyAdvice;
            private String title;

            public String getCxm() {
                return cxm;
            }

            public void setCxm(String cxm) {
                this.cxm = cxm;
            }

            public String getReplyAdvice() {
                return replyAdvice;
            }

            public void setReplyAdvice(String replyAdvice) {
                this.replyAdvice = replyAdvice;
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
