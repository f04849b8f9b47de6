package com.midanor.zhengwuwang.bean;

public class FindPwdValidInitInfo {
    private FindPwdValidInitInfo.DataBean data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public FindPwdValidInitInfo.DataBean getData() {
        return data;
    }

    public void setData(FindPwdValidInitInfo.DataBean data) {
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
        private String bizno;
        private String merchantid;

        public String getBizno() {
            return bizno;
        }

        public void setBizno(String bizno) {
            this.bizno = bizno;
        }

        public String getMerchantid() {
            return merchantid;
        }

        public void setMerchantid(String merchantid) {
            this.merchantid = merchantid;
        }
    }
}
