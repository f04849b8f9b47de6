/*
 * Holds four header strings as public fields with setters and getters; they start null, and
 * nothing here copies them from HttpCode's static values.
 */
package com.melvinix.securecore.bean;

public class Message_Header {
    public String version;
    public String App_id;
    public String buss_id;
    public String Auth_Code;

    public void setVersion(String ver) {
        this.version = ver;
    }

    public void setApp_id(String app_id) {
        this.App_id = app_id;
    }

    public void setBuss_id(String buss_id) {
        this.buss_id = buss_id;
    }

    public void setAuth_Code(String auth_Code) {
        this.Auth_Code = auth_Code;
    }



    public String getVersion() {
        return version;
    }

    public String getApp_id() {
        return App_id;
    }

    public String getBuss_id() {
        return buss_id;
    }

    public String getAuth_Code() {
        return Auth_Code;
    }

}
