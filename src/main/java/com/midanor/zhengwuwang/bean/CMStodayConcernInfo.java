package com.midanor.zhengwuwang.bean;

import java.util.List;

public class CMStodayConcernInfo {
    private List<CMStodayConcernInfo.DataBean> data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public List<CMStodayConcernInfo.DataBean> getData() {
        return data;
    }

    public void setData(List<CMStodayConcernInfo.DataBean> data) {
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
        private String source;
        private String time;
        private String title;
        private String imageurl;
        private String operurl;

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getOperurl() {
            return operurl;
        }
    }
}
