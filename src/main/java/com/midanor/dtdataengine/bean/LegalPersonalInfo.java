/*
 * Reply envelope for the account details of an enterprise's legal representative. Besides success,
 * result code and error text, it has two separate failure flags, an untyped pointData and a
 * DataBean of account and enterprise fields. Every field has a plain getter and setter, so callers
 * may also build or change a reply by hand.
 */
package com.midanor.dtdataengine.bean;

/**
 * @类说明 法人信息
 */
public class LegalPersonalInfo {

    private DataBean data;
    private boolean success;
    /**
     * Declared as Object, so Gson fills it with generic maps, lists, strings, numbers (as Double)
     * or booleans, and callers must cast what they read.
     */
    private Object pointData;
    private int resultCode;
    private String errorDetail;
    /**
     * loginFail and interfaceFail are set apart from success; nothing here ties the three
     * together, so any mix of values can occur.
     */
    private boolean loginFail;
    private boolean interfaceFail;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getPointData() {
        return pointData;
    }

    public void setPointData(Object pointData) {
        this.pointData = pointData;
    }

    public boolean isLoginFail() {
        return loginFail;
    }

    public void setLoginFail(boolean loginFail) {
        this.loginFail = loginFail;
    }

    public boolean isInterfaceFail() {
        return interfaceFail;
    }

    public void setInterfaceFail(boolean interfaceFail) {
        this.interfaceFail = interfaceFail;
    }

    /**
     * Field names have no rename annotations, so each maps to the JSON key with the same spelling,
     * including the all-lowercase ones such as loginname and idnum.
     */
    public static class DataBean {
        private String loginname;
        private String homeaddress;
        private String headpicture;
        private String userid;
        private String mobilephone;
        /**
         * Kept as a String, so comparing levels means comparing text.
         */
        private String authlevel;
        private String idnum;
        private String nickName;
        private String enterpriseName;
        private String creditCode;
        private String legalRepresentative;
        private String legalNation;
        /**
         * legalGender and legalType are ints that default to 0 when the key is missing, so 0
         * cannot be told apart from an absent value.
         */
        private int legalGender;
        private int legalType;
        /**
         * The original* fields are stored next to idnum, mobilephone and loginname. Nothing in
         * this class relates or syncs the two sets.
         */
        private String originalIdnum;
        private String originalPhone;
        private String originalLoginname;
        public String getLoginname() {
            return loginname;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        public String getHomeaddress() {
            return homeaddress;
        }

        public void setHomeaddress(String homeaddress) {
            this.homeaddress = homeaddress;
        }

        public String getHeadpicture() {
            return headpicture;
        }

        public void setHeadpicture(String headpicture) {
            this.headpicture = headpicture;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public String getAuthlevel() {
            return authlevel;
        }

        public void setAuthlevel(String authlevel) {
            this.authlevel = authlevel;
        }

        public String getIdnum() {
            return idnum;
        }

        public void setIdnum(String idnum) {
            this.idnum = idnum;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getLegalType() {
            return legalType;
        }

        public void setLegalType(int legalType) {
            this.legalType = legalType;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public String getLegalRepresentative() {
            return legalRepresentative;
        }

        public void setLegalRepresentative(String legalRepresentative) {
            this.legalRepresentative = legalRepresentative;
        }

        public int getLegalGender() {
            return legalGender;
        }

        public void setLegalGender(int legalGender) {
            this.legalGender = legalGender;
        }

        public String getLegalNation() {
            return legalNation;
        }

        public void setLegalNation(String legalNation) {
            this.legalNation = legalNation;
        }

        public String getOriginalIdnum() {
            return originalIdnum;
        }

        public void setOriginalIdnum(String originalIdnum) {
            this.originalIdnum = originalIdnum;
        }

        public String getOriginalPhone() {
            return originalPhone;
        }

        public void setOriginalPhone(String originalPhone) {
            this.originalPhone = originalPhone;
        }

        public String getOriginalLoginname() {
            return originalLoginname;
        }

        public void setOriginalLoginname(String originalLoginname) {
            this.originalLoginname = originalLoginname;
        }
    }
}
