package com.midanor.zhengwuwang.bean;

import java.util.List;

public class AddressReceiveInfo {
    private List<AddressReceiveInfo.DataBean> data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public List<AddressReceiveInfo.DataBean> getData() {
        return data;
    }

    public void setData(List<AddressReceiveInfo.DataBean> data) {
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
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
