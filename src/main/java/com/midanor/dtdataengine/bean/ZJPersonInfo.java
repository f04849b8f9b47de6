/*
 * Holds a response made of a success flag, an integer result code, an error text and a nested
 * DataBean of profile fields. setData stores whatever DataBean reference it receives, and data
 * stays null until then, so a chained call such as getData().getUserid() needs data to have been
 * set first. Every setter assigns directly with no checks, so nothing keeps success, resultCode
 * and errorDetail consistent with each other. An untouched instance reads success false,
 * resultCode 0, and null for errorDetail and data.
 */
package com.midanor.dtdataengine.bean;

public class ZJPersonInfo {

    /**
     * A fresh instance reports false here until setSuccess(true) is called, whatever resultCode
     * holds.
     */
    private boolean success;
    private int resultCode;
    private String errorDetail;
    /**
     * Held by reference, so changes made to the DataBean after setData are seen through getData.
     */
    private DataBean data;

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

    /**
     * Accepts null, which puts getData back to its unset state.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built on its own and then attached with setData. Most values are
     * Strings even when they read like flags, such as isbindemail and isresetpwd, while isbindqa
     * and type are ints. Comparisons must use the matching type, for example equals on a String
     * rather than ==.
     */
    public static class DataBean {

        /**
         * Defaults to 0 when never set, whereas the String flag fields default to null.
         */
        private int isbindqa;
        private String userid;
        /**
         * headpicture, auditHeadpic and headStatus are three separate fields, and setting one
         * leaves the others unchanged.
         */
        private String headpicture;
        private String credit;
        private String loginname;
        /**
         * sex is a free String, and the class does not restrict its values.
         */
        private String sex;
        private String homeaddress;
        private String mobilephone;
        private String authlevel;
        private String isbindemail;
        private String isresetpwd;
        private String alipayAuthStatus;
        private String email;
        /**
         * Identity and licence numbers such as idnum, passport and driverlicense are Strings, so
         * leading zeros and letters stay exactly as given.
         */
        private String idnum;
        private String nation;
        private String username;
        private String officerlicense;
        /**
         * Its accessors keep the underscore, getRp_status and setRp_status, so the bean property
         * name is rp_status.
         */
        private String rp_status;
        private String auditHeadpic;
        private String headStatus;
        private String highauth;
        private int type;
        private String issiteauth;
        private String passport;
        private String permitlicense;
        private String driverlicense;
        private String nickName;
        /**
         * The original* fields sit beside loginname, mobilephone, username and idnum but are
         * separate storage, so setting one never updates its counterpart.
         */
        private String originalLoginname;
        private String originalPhone;
        private String originalName;
        private String originalIdnum;
        private String homephone;

        public String getHighauth() {
            return highauth;
        }

        /**
         * Returns 0 when setType was never called.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getIssiteauth() {
            return issiteauth;
        }

        public void setIssiteauth(String issiteauth) {
            this.issiteauth = issiteauth;
        }

        public String getIsresetpwd() {
            return isresetpwd;
        }

        public void setIsresetpwd(String isresetpwd) {
            this.isresetpwd = isresetpwd;
        }

        public String getAlipayAuthStatus() {
            return alipayAuthStatus;
        }

        public void setAlipayAuthStatus(String alipayAuthStatus) {
            this.alipayAuthStatus = alipayAuthStatus;
        }

        public String getRp_status() {
            return rp_status;
        }

        public void setRp_status(String rp_status) {
            this.rp_status = rp_status;
        }

        public String getAuditHeadpic() {
            return auditHeadpic;
        }

        public void setAuditHeadpic(String auditHeadpic) {
            this.auditHeadpic = auditHeadpic;
        }

        public String getHeadStatus() {
            return headStatus;
        }

        public void setHeadStatus(String headStatus) {
            this.headStatus = headStatus;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * Returns an int, unlike getIsbindemail, which returns a String.
         */
        public int getIsbindqa() {
            return isbindqa;
        }

        public void setIsbindqa(int isbindqa) {
            this.isbindqa = isbindqa;
        }


        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }


        public String getOriginalLoginname() {
            return originalLoginname;
        }

        public void setOriginalLoginname(String originalLoginname) {
            this.originalLoginname = originalLoginname;
        }

        public String getOriginalPhone() {
            return originalPhone;
        }

        public void setOriginalPhone(String originalPhone) {
            this.originalPhone = originalPhone;
        }

        public String getOriginalName() {
            return originalName;
        }

        public void setOriginalName(String originalName) {
            this.originalName = originalName;
        }

        public String getOriginalIdnum() {
            return originalIdnum;
        }

        public void setOriginalIdnum(String originalIdnum) {
            this.originalIdnum = originalIdnum;
        }

        public String getHomephone() {
            return homephone;
        }

        public void setHomephone(String homephone) {
            this.homephone = homephone;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getLoginname() {
            return loginname;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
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

        public String getPassport() {
            return passport;
        }

        public void setPassport(String passport) {
            this.passport = passport;
        }

        public String getPermitlicense() {
            return permitlicense;
        }

        public void setPermitlicense(String permitlicense) {
            this.permitlicense = permitlicense;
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

        public String getIsbindemail() {
            return isbindemail;
        }

        public void setIsbindemail(String isbindemail) {
            this.isbindemail = isbindemail;
        }

        public String getOfficerlicense() {
            return officerlicense;
        }

        public void setOfficerlicense(String officerlicense) {
            this.officerlicense = officerlicense;
        }

        public String getIdnum() {
            return idnum;
        }

        public void setIdnum(String idnum) {
            this.idnum = idnum;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getDriverlicense() {
            return driverlicense;
        }

        public void setDriverlicense(String driverlicense) {
            this.driverlicense = driverlicense;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }


    }
}
