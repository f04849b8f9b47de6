/*
 * Plain data holder for a login response. The outer object carries three status flags, a result
 * code, an error text and a nested DataBean of account fields. Its only logic is reading and
 * writing fields, and nothing checks values or keeps the flags consistent, so success and
 * loginFail can both be true at once.
 */
package com.midanor.zhengwuwang.bean;

public class LoginInfo {
    /**
     * success, loginFail and interfaceFail each start false and are set separately; reading one
     * says nothing about the others.
     */
    private boolean success;
    /**
     * Stays 0 until setResultCode is called; the class attaches no meaning to any particular code.
     */
    private int resultCode;
    /**
     * Null until set, so anything that displays it must handle null.
     */
    private String errorDetail;
    private DataBean data;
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

    /**
     * Returns the stored object itself, so changes made through it change this response's data.
     * Before setData it returns null, and passing that to UserInfoTransformUtil.transform passes
     * null.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces any earlier DataBean with the given one; null is accepted and clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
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
     * Static nested class, so a DataBean can be built and filled without any LoginInfo, for
     * example to hand straight to UserInfoTransformUtil.transform.
     */
    public static class DataBean {
        /**
         * Of the 35 fields, only type and isbindqa are int and start at 0; the other 33 are
         * Strings that stay null until their setter runs.
         */
        private String username;
        private String rp_status;
        private String headStatus;
        private String token;
        private String nickName;
        private String useable;
        /**
         * Because type is an int, an unset value reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        private int type;
        private String auditHeadpic;
        private String sex;
        private String userid;
        private String passport;
        private String permitlicense;
        private String homephone;
        private String mobilephone;
        private String authlevel;
        /**
         * isbindemail, isresetpwd and issiteauth are Strings while isbindqa is an int, so tests on
         * the first three compare string values and the last compares numbers.
         */
        private String isbindemail;
        private String officerlicense;
        private String idnum;
        private String email;
        private String driverlicense;
        private String alipayAuthStatus;
        private String regtype;
        private String isresetpwd;
        private String issiteauth;
        private String homeaddress;
        private String headpicture;
        /**
         * Defaults to 0, so, as with type, an unset value and a zero look alike.
         */
        private int isbindqa;
        /**
         * The four original fields are separate from username, idnum, mobilephone and loginname;
         * setting one group never changes the other.
         */
        private String originalName;
        private String originalIdnum;
        private String originalPhone;
        private String originalLoginname;
        private String nation;
        private String loginname;
        private String credit;
        private String highauth;

        /**
         * Each field has exactly one getter that returns it unchanged and one setter that assigns
         * it; no setter trims, checks or converts its argument.
         */
        public int getIsbindqa() {
            return isbindqa;
        }

        /**
         * Accepts any int, negatives included, with no range check.
         */
        public void setIsbindqa(int isbindqa) {
            this.isbindqa = isbindqa;
        }

        public String getHighauth() {
            return highauth;
        }

        public void setHighauth(String highauth) {
            this.highauth = highauth;
        }

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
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

        /**
         * Stores the string as given, with no format check; an empty string and null are both kept
         * as they are.
         */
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

        public String getRp_status() {
            return rp_status;
        }

        public void setRp_status(String rp_status) {
            this.rp_status = rp_status;
        }

        /**
         * Returns whatever setToken last stored, or null if it was never called.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUseable() {
            return useable;
        }

        public void setUseable(String useable) {
            this.useable = useable;
        }

        /**
         * Returns 0 for a DataBean whose setType was never called.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        /**
         * Returns null unless setOriginalName was called; it is never filled from username or
         * nickName.
         */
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

        /**
         * Holds a String status rather than a boolean, so callers compare its text.
         */
        public String getAlipayAuthStatus() {
            return alipayAuthStatus;
        }

        public void setAlipayAuthStatus(String alipayAuthStatus) {
            this.alipayAuthStatus = alipayAuthStatus;
        }

        public String getRegtype() {
            return regtype;
        }

        public void setRegtype(String regtype) {
            this.regtype = regtype;
        }

        /**
         * Like the other is-prefixed Strings, this getter returns text, not a boolean, and returns
         * null when unset.
         */
        public String getIsresetpwd() {
            return isresetpwd;
        }

        public void setIsresetpwd(String isresetpwd) {
            this.isresetpwd = isresetpwd;
        }

        public String getIssiteauth() {
            return issiteauth;
        }

        public void setIssiteauth(String issiteauth) {
            this.issiteauth = issiteauth;
        }
    }
}
