/*
 * Mutable holder for a user's id, token, numeric type, psid and authentication level. It has plain
 * getters and setters and no validation.
 */
package com.alibaba.gov.android.api.account;

public class  UserInfo {

    // 未认证
    public static final String AUTH_LEVEL_NONE = "1";

    // 初级认证
    public static final String AUTH_LEVEL_PRIMARY  = "2";

    // 高级认证
    public static final String AUTH_LEVEL_SENIOR  = "3";

    private String mUserId;

    private String mToken;

    /**
     * As a Java int field, this reads 0 until setUserType is called.
     */
    private int mUserType;

    private String psid;

    /**
     * The AUTH_LEVEL_* constants give the values "1" to "3", but setAuthLevel does not check
     * against them, so any string or null is stored.
     */
    private String mAuthLevel;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public int getUserType() {
        return mUserType;
    }

    public void setUserType(int userType) {
        this.mUserType = userType;
    }

    public String getPsid() {
        return psid;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    public String getAuthLevel() {
        return mAuthLevel;
    }

    public void setAuthLevel(String authLevel) {
        this.mAuthLevel = authLevel;
    }
}
