package com.ali.zw.foundation.network.bean;

/**
 * The portal's gray-release answer (/portal/gray/validate): success, and in data whether the
 * device is in the gray group plus the router table (outerData).
 */
public class GrayValidateInfo {

    private boolean success;
    private String errorDetail;
    private GrayValidateReslutData data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public GrayValidateReslutData getData() {
        return data;
    }

    public void setData(GrayValidateReslutData data) {
        this.data = data;
    }
}
