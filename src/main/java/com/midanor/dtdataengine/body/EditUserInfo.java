/*
 * Collects editable profile values and a token: a display name, passport and military id codes
 * with their int ids, and an image address. The class has only setters, so callers build it field
 * by field. Any String whose setter is not called stays null.
 */
package com.midanor.dtdataengine.body;

public class EditUserInfo {

    /**
     * displayName : string
     * passportIdCode : passportIdCode
     * passportId : 0
     * militaryIdCode : string
     * token : string
     * militaryId : 0
     * imgAddr : string
     */

    private String displayName;
    private String passportIdCode;
    /**
     * passportId and militaryId are ints that stay 0 when their setters are not called, while
     * their matching code fields stay null.
     */
    private int passportId;
    private String militaryIdCode;
    private String token;
    private int militaryId;
    private String imgAddr;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPassportIdCode(String passportIdCode) {
        this.passportIdCode = passportIdCode;
    }

    public void setPassportId(int passportId) {
        this.passportId = passportId;
    }

    public void setMilitaryIdCode(String militaryIdCode) {
        this.militaryIdCode = militaryIdCode;
    }

    public void setMilitaryId(int militaryId) {
        this.militaryId = militaryId;
    }


    public void setImgAddr(String imgAddr) {
        this.imgAddr = imgAddr;
    }
}
