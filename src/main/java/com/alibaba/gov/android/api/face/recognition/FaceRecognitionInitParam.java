/*
 * Mutable parameter bag for face verification, holding a token, name, id type, id card number and
 * an extra map. It is filled through setters after the no-argument constructor and passed to
 * IFaceRecognitionService.verify.
 */
package com.alibaba.gov.android.api.face.recognition;

import java.util.Map;

public class FaceRecognitionInitParam {

    public final static String TYPE_ID_CARD = "1"; // 身份证

    private String mToken;
    private String mName;
    /**
     * TYPE_ID_CARD gives the value "1" for an identity card, but setIdType accepts any string or
     * null.
     */
    private String mIdType;
    private String mIdCard;
    private Map<String, Object> mExtraParam;

    public FaceRecognitionInitParam() {

    }

    public String getToken() {
        return mToken;
    }

    /**
     * The parameter is named id, yet it is stored as the token that getToken returns.
     */
    public void setToken(String id) {
        this.mToken = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getIdCard() {
        return mIdCard;
    }

    public void setIdCard(String idCard) {
        this.mIdCard = idCard;
    }

    public Map<String, Object> getExtraParam() {
        return mExtraParam;
    }

    /**
     * The map reference is kept as given, so the caller's later changes to it are visible through
     * getExtraParam.
     */
    public void setExtraParam(Map<String, Object> extraParam) {
        this.mExtraParam = extraParam;
    }

    public String getIdType() {
        return mIdType;
    }

    public void setIdType(String idType) {
        this.mIdType = idType;
    }
}
