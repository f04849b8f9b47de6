/*
 * Carries fourteen string fields of one request body, each with a plain setter and getter. Nothing
 * is validated, converted or defaulted, so any field not set stays null.
 */
package com.melvinix.securecore.bean;

public class Message_Content {
    /**
     * All fields are public, so code can assign them directly without going through the setters.
     */
    public String OldPIN;
    public String NewPIN;
    public String PIN;
    public String P1;
    public String Q1;
    public String UserPIN;
    public String AdminPIN;
    public String IndataData;
    public String PinType;
    public String PIN_ID;
    public String PhoneCode;
    public String ID;
    public String AsyAlgo;
    public String HashAlgo;


    public void setOldPIN(String oldPIN) {
        this.OldPIN = oldPIN;
    }

    public void setNewPIN(String newPIN) {
        this.NewPIN = newPIN;
    }

    public void setPIN(String PIN) {
        this.PIN = PIN;
    }

    public void setP1(String p) {
        this.P1 = p;
    }

    public void setQ1(String q) {
        this.Q1 = q;
    }

    public void setUserPIN(String userPIN) {
        this.UserPIN = userPIN;
    }

    public void setAdminPIN(String adminPIN) {
        this.AdminPIN = adminPIN;
    }

    public void setIndataData(String indata) {
        this.IndataData = indata;
    }

    public void setPinType(String pinType) {
        this.PinType = pinType;
    }

    /**
     * PIN_ID and ID are separate fields with their own setters; setting one leaves the other
     * unchanged.
     */
    public void setPIN_ID(String pin_id) {
        this.PIN_ID = pin_id;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setPhoneCode(String phoneCode) {
        this.PhoneCode = phoneCode;
    }

    public void setAsyAlgo(String asyAlgo) {
        AsyAlgo = asyAlgo;
    }

    public void setHashAlgo(String hashAlgo) {
        HashAlgo = hashAlgo;
    }



    public String getOldPIN() {
        return OldPIN;
    }

    public String getNewPIN() {
        return NewPIN;
    }

    public String getPIN() {
        return PIN;
    }

    public String getP1() {
        return P1;
    }

    public String getQ1() {
        return Q1;
    }

    public String getUserPIN() {
        return UserPIN;
    }

    public String getAdminPIN() {
        return AdminPIN;
    }

    public String getIndataData() {
        return IndataData;
    }

    public String getPinType() {
        return PinType;
    }

    public String getPIN_ID() {
        return PIN_ID;
    }

    public String getID() {
        return ID;
    }

    public String getPhoneCode() {
        return PhoneCode;
    }

    public String getAsyAlgo() {
        return AsyAlgo;
    }

    public String getHashAlgo() {
        return HashAlgo;
    }
}
