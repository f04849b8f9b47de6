package com.midanor.zhengwuwang.bean;

public class LockedInfo {
    private LockedInfo.DataBean data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public LockedInfo.DataBean getData() {
        return data;
    }

    public void setData(LockedInfo.DataBean data) {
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
        private String locked;

        public String getLocked() {
            return locked;
        }

        public void setLocked(String locked) {
            this.locked = locked;
        }
    }
}
