/*
 * Holds login input: a login name, a password, an int type and two device ids, filled in only
 * through setters. Any String whose setter is not called stays null, and type stays 0.
 */
package com.midanor.dtdataengine.body;

public class UserLogin {

    private String aliDeviceId;
    private String loginname;
    /**
     * Held as a plain String, and the class offers no getter for it.
     */
    private String password;
    private int type;
    private String phoneDeviceId;

    public void setType(int type) {
        this.type = type;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAliDeviceId(String aliDeviceId) {
        this.aliDeviceId = aliDeviceId;
    }

    public void setPhoneDeviceId(String phoneDeviceId) {
        this.phoneDeviceId = phoneDeviceId;
    }
}
