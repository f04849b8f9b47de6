/*
 * Response shape for the enterprise-legal query: a business number, the enterprises to list and a
 * tip text, parsed with fastjson.
 */
package com.alibaba.zjzwfw.account.relateLegal.data;

import java.util.List;

public class QueryEnterpriseLegalResp extends RelateLegalBaseResp {

    public Data data;

    public static class Data {
        public String businessNo;
        public List<EnterpriseInfo> enterpriseList;
        public String tip;
    }

    public static class EnterpriseInfo {
        public String unitName;
        public String uniscid;
    }
}
