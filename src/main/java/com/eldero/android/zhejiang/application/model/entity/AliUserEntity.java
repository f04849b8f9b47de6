package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;

/**
 * The Alipay account a user signs in with: identity, contact and certification.
 */
public class AliUserEntity implements Serializable {

    private String userid;
    private String realname;
    private String certno;
    private String gender;
    private String mobile;
    private String email;
    private String address;
    private String zip;
    private String iscertified;

    public String getUserid() {
        return userid;
    }

    public String getRealname() {
        return realname;
    }

    public String getCertno() {
        return certno;
    }

    public String getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getZip() {
        return zip;
    }

    public String getIscertified() {
        return iscertified;
    }
}
