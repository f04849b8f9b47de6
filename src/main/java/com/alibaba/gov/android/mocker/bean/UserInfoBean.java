/*
 * Plain data holder for one user account record, made of private fields with plain getters and
 * setters and no logic of its own. UserInfoManager.updateUserInfo reads a subset of it to refresh
 * the shared user state; the rest are not copied there. Unset String fields stay null and unset
 * int fields stay 0.
 */
package com.alibaba.gov.android.mocker.bean;

@Deprecated
public class UserInfoBean {

    /**
     * Not copied by UserInfoManager.updateUserInfo, nor are homeaddress, headpicture, isbindemail,
     * rp_status, nickName, useable and every field from auditHeadpic on.
     */
    private String homephone;//住宅电话
    private String nation;//民族
    /**
     * Copied into UserInfoManager.loginName, replacing its masked sample value.
     */
    private String loginname;//登录名
    /**
     * Kept as a String and copied unchanged into UserInfoManager.sex, whose sample default is "1".
     */
    private String sex;//性别
    private String homeaddress;//住宅地址
    /**
     * Not mapped to UserInfoManager.avatar, which keeps its own value after an update.
     */
    private String headpicture;//头像
    /**
     * Copied into UserInfoManager.userId, whose default is an empty string.
     */
    private String userid;//识别码
    /**
     * Copied into UserInfoManager.passport; permitlicense, officerlicense and driverlicense are
     * copied into the matching license fields the same way.
     */
    private String passport;//护照
    private String permitlicense;//港澳通行证
    /**
     * Copied into UserInfoManager.mobile; UserInfoManager.telephone is not set from this bean.
     */
    private String mobilephone;//手机号
    /**
     * A String, not a number; it replaces UserInfoManager.accountAuthLevel as is.
     */
    private String authlevel;//账户认证等级
    private String isbindemail;//是否绑定邮箱
    private String officerlicense;//军官证号
    /**
     * Copied into UserInfoManager.idNumber as is, with no masking like that class's sample
     * default.
     */
    private String idnum;//身份证
    private String email;//邮箱
    private String driverlicense;//驾驶证号
    private String username;//真实姓名
    private String rp_status;//返回状态
    /**
     * Copied into UserInfoManager.userToken; a null or empty value makes isLogin return false
     * after the update.
     */
    private String token;//token
    private String nickName;//昵称
    private String useable;//是否可用
    /**
     * Copied into accountType and compared against the TYPE_ constants; an unset value is 0, which
     * equals TYPE_VISITOR, and 2 (0b10) makes isLegal true.
     */
    private int type;//用户账户类型
    private String auditHeadpic;//审核中的头像
    private String headStatus;
    private String originalName;
    private String originalIdnum;
    private String originalPhone;
    private String originalLoginname;
    private String alipayAuthStatus;
    private String regtype;
    private String isresetpwd;
    private String issiteauth;
    private String credit;
    private String highauth;
    /**
     * Primitive int, so an unset value reads as 0 rather than null, unlike the String fields
     * around it.
     */
    private int isbindqa;
    private String tokenSNO;
    private String cardType;

    /**
     * The getters and setters below only read and write the matching field, with no validation or
     * conversion.
     */
    public String getHomephone() {
        return homephone;
    }

    public String getNation() {
        return nation;
    }

    public String getLoginname() {
        return loginname;
    }

    public String getSex() {
        return sex;
    }

    public String getHomeaddress() {
        return homeaddress;
    }

    public String getHeadpicture() {
        return headpicture;
    }

    public String getUserid() {
        return userid;
    }

    public String getPassport() {
        return passport;
    }

    public String getPermitlicense() {
        return permitlicense;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public String getAuthlevel() {
        return authlevel;
    }

    public String getIsbindemail() {
        return isbindemail;
    }

    public String getOfficerlicense() {
        return officerlicense;
    }

    public String getIdnum() {
        return idnum;
    }

    public String getEmail() {
        return email;
    }

    public String getDriverlicense() {
        return driverlicense;
    }

    public String getUsername() {
        return username;
    }

    public String getRp_status() {
        return rp_status;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUseable() {
        return useable;
    }

    public int getType() {
        return type;
    }

    public String getAuditHeadpic() {
        return auditHeadpic;
    }

    public String getHeadStatus() {
        return headStatus;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getOriginalIdnum() {
        return originalIdnum;
    }

    public String getOriginalPhone() {
        return originalPhone;
    }

    public String getOriginalLoginname() {
        return originalLoginname;
    }

    public String getAlipayAuthStatus() {
        return alipayAuthStatus;
    }

    public String getRegtype() {
        return regtype;
    }

    public String getIsresetpwd() {
        return isresetpwd;
    }

    public String getIssiteauth() {
        return issiteauth;
    }

    public String getCredit() {
        return credit;
    }

    public String getHighauth() {
        return highauth;
    }

    public int getIsbindqa() {
        return isbindqa;
    }

    public String getTokenSNO() {
        return tokenSNO;
    }

    public String getCardType() {
        return cardType;
    }

    public void setHomephone(String homephone) {
        this.homephone = homephone;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setHomeaddress(String homeaddress) {
        this.homeaddress = homeaddress;
    }

    public void setHeadpicture(String headpicture) {
        this.headpicture = headpicture;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public void setPermitlicense(String permitlicense) {
        this.permitlicense = permitlicense;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public void setAuthlevel(String authlevel) {
        this.authlevel = authlevel;
    }

    public void setIsbindemail(String isbindemail) {
        this.isbindemail = isbindemail;
    }

    public void setOfficerlicense(String officerlicense) {
        this.officerlicense = officerlicense;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDriverlicense(String driverlicense) {
        this.driverlicense = driverlicense;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setRp_status(String rp_status) {
        this.rp_status = rp_status;
    }

    /**
     * Setting this does not change UserInfoManager's login state until the bean is passed to
     * updateUserInfo.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUseable(String useable) {
        this.useable = useable;
    }

    /**
     * Accepts any int; nothing here ties it to the TYPE_ constants in UserInfoManager.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setAuditHeadpic(String auditHeadpic) {
        this.auditHeadpic = auditHeadpic;
    }

    public void setHeadStatus(String headStatus) {
        this.headStatus = headStatus;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public void setOriginalIdnum(String originalIdnum) {
        this.originalIdnum = originalIdnum;
    }

    public void setOriginalPhone(String originalPhone) {
        this.originalPhone = originalPhone;
    }

    public void setOriginalLoginname(String originalLoginname) {
        this.originalLoginname = originalLoginname;
    }

    public void setAlipayAuthStatus(String alipayAuthStatus) {
        this.alipayAuthStatus = alipayAuthStatus;
    }

    public void setRegtype(String regtype) {
        this.regtype = regtype;
    }

    public void setIsresetpwd(String isresetpwd) {
        this.isresetpwd = isresetpwd;
    }

    public void setIssiteauth(String issiteauth) {
        this.issiteauth = issiteauth;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setHighauth(String highauth) {
        this.highauth = highauth;
    }

    public void setIsbindqa(int isbindqa) {
        this.isbindqa = isbindqa;
    }

    public void setTokenSNO(String tokenSNO) {
        this.tokenSNO = tokenSNO;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
