/*
 * Holds six string values, ID, pubKey, R, S2, S3 and PIN_ID, behind plain getters and setters. The
 * fields are also public, so callers can read or assign them directly, and the accessors add no
 * checks.
 */
package com.melvinix.securecore.bean;

public class ReturnContent {
    public String ID;
    public String pubKey;
    public String R;
    public String S2;
    public String S3;
    public String PIN_ID;

    public String getID() {
        return ID;
    }

    public String getPIN_ID() {
        return PIN_ID;
    }

    public String getPubKey() {
        return pubKey;
    }

    public String getR() {
        return R;
    }

    public String getS2() {
        return S2;
    }

    public String getS3() {
        return S3;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setPIN_ID(String PIN_ID) {
        this.PIN_ID = PIN_ID;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    public void setR(String r) {
        R = r;
    }

    public void setS2(String s2) {
        S2 = s2;
    }

    public void setS3(String s3) {
        S3 = s3;
    }

    @Override
    public String toString() {
        // Builds a one-line text form with each value in single quotes, and an unset field prints
        // as null; for example, with only ID set to "a" this gives ReturnContent{ID='a',
        // pubKey='null', ...}.
        return "ReturnContent{" +
                "ID='" + ID + '\'' +
                ", pubKey='" + pubKey + '\'' +
                ", R='" + R + '\'' +
                ", S2='" + S2 + '\'' +
                ", S3='" + S3 + '\'' +
                ", PIN_ID='" + PIN_ID + '\'' +
                '}';
    }
}
