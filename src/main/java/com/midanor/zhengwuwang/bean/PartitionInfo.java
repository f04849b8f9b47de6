package com.midanor.zhengwuwang.bean;

import java.util.List;

public class PartitionInfo {
    private List<PartitionInfo.DataBean> data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public List<PartitionInfo.DataBean> getData() {
        return data;
    }

    public void setData(List<PartitionInfo.DataBean> data) {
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
        private String isvWebId;
        private String name;
        private String orgCode;
        private String uniqueCode;

        public String getIsvWebId() {
            return isvWebId;
        }

        public void setIsvWebId(String isvWebId) {
            this.isvWebId = isvWebId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getUniqueCode() {
            return uniqueCode;
        }

        public void setUniqueCode(String uniqueCode) {
            this.uniqueCode = uniqueCode;
        }
    }
}
