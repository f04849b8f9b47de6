package com.midanor.zhengwuwang.bean;

import java.util.List;

public class GetWebIdInfo {
    private List<GetWebIdInfo.DataBean> data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public List<GetWebIdInfo.DataBean> getData() {
        return data;
    }

    public void setData(List<GetWebIdInfo.DataBean> data) {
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
        private String code;
        private int id;
        private String isvWebId;
        private String name;
        private String orgCode;
        private String parentCode;
        private String parentName;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }
    }
}
