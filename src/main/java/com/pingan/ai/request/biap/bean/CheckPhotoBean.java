package com.pingan.ai.request.biap.bean;

/**
 * Body of the card SDK's photo check: the signed-in token (sent as the X-TOKEN header), the kind
 * of check (1 signing, 3 face sign-in, else a photo check) and the photo as aac201 (Base64) with
 * its format as aae586.
 */
public class CheckPhotoBean {
    private String token;
    private int faceType;
    private String aac201;
    private String aae586;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getFaceType() {
        return faceType;
    }

    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }

    public String getAac201() {
        return aac201;
    }

    public void setAac201(String aac201) {
        this.aac201 = aac201;
    }

    public String getAae586() {
        return aae586;
    }

    public void setAae586(String aae586) {
        this.aae586 = aae586;
    }
}
