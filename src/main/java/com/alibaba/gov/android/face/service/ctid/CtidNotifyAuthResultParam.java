/*
 * Mutable holder for the fields sent when reporting a CTID liveness result. It carries the
 * caller's token, the ID name and number, the ticket returned by the token request, and the
 * captured face image encoded as a string.
 */
package com.alibaba.gov.android.face.service.ctid;

public class CtidNotifyAuthResultParam {

    private String mToken;

    private String mTicketId;

    /**
     * Defaults to "2"; CtidRecognitionService never calls setReqType, so this value is what gets
     * sent.
     */
    private String mReqType = "2";

    private String mIdName;

    private String mIdCard;

    private String mPicData;

    public String getToken() {
        return mToken;
    }

    public void setToken(String mToken) {
        this.mToken = mToken;
    }

    public String getTicketId() {
        return mTicketId;
    }

    public void setTicketId(String mTicketId) {
        this.mTicketId = mTicketId;
    }

    public String getIdName() {
        return mIdName;
    }

    public void setIdName(String mIdName) {
        this.mIdName = mIdName;
    }

    public String getIdCard() {
        return mIdCard;
    }

    public void setIdCard(String mIdCard) {
        this.mIdCard = mIdCard;
    }

    public String getPicData() {
        return mPicData;
    }

    public void setPicData(String mPicData) {
        this.mPicData = mPicData;
    }

    public String getReqType() {
        return mReqType;
    }


    public void setReqType(String mReqType) {
        this.mReqType = mReqType;
    }
}
