package com.midanor.zhengwuwang.bean;

import java.util.List;

/**
 * The district lookup by region code (ApiConstant.GET_WEBID_URL): the matching districts, each
 * with its site id, organisation code and parent city; data is null when the key is absent.
 */
public class GetWebIdInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String code;
        private String name;
        private String orgCode;
        private String isvWebId;
        private String parentCode;
        private String parentName;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getOrgCode() { return orgCode; }
        public void setOrgCode(String orgCode) { this.orgCode = orgCode; }
        public String getIsvWebId() { return isvWebId; }
        public void setIsvWebId(String isvWebId) { this.isvWebId = isvWebId; }
        public String getParentCode() { return parentCode; }
        public void setParentCode(String parentCode) { this.parentCode = parentCode; }
        public String getParentName() { return parentName; }
        public void setParentName(String parentName) { this.parentName = parentName; }
    }
}
