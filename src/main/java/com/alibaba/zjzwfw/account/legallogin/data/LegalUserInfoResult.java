/*
 * Models the user-info response as nested public-field classes: an accountId and a UserInfo, whose
 * LegalPersonInfo carries the organization name, unifiedSocialId, orgType and attn fields, plus an
 * Attribute block of further string details. The name, unifiedSocialId, attnName, attnIdNo and
 * attnPhone fields share their names with the param keys RegisterItemInfoHelper collects, so
 * values line up key for key.
 */
package com.alibaba.zjzwfw.account.legallogin.data;

public class LegalUserInfoResult extends BaseResult {

    public String accountId;
    public UserInfo userInfo;

    public static class UserInfo {
        public String userId;
        public String userType;
        public LegalPersonInfo legalPersonInfo;

        public static class LegalPersonInfo {
            public Attribute attributes;
            public String name;
            public String unifiedSocialId;
            public String orgType;
            public String attnName;
            public String attnIdNo;
            public String attnIdType;
            public String attnPhone;

            public static class Attribute {
                public String uuid;
                public String organizationNumber;
                public String realLevel;
                public String companyRegOrg;
                public String companyRegNumber;
                public String companyType;
                public String xzqh;
                public String companyScope;
                public String outUserId;
                public String outLegalUserId;
                public String username;
            }
        }
    }
}
