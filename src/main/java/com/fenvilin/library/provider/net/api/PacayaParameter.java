/*
 * Mutable holder for the app key, app id, origin id, secret key and auth mode, used as
 * ApiConfigImpl's backing store. Setters store values as given, with no checks, and string fields
 * start as null.
 */
package com.fenvilin.library.provider.net.api;

import com.fenvilin.library.provider.annotation.AuthMode;

public class PacayaParameter {

    private String appKey;
    private String appId;
    private String originId;
    private String appSecretKey;
    /**
     * Plain int: any value is accepted, not only the AuthMode codes.
     */
    private int mode = AuthMode.CARD_TRUST_CODE;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getAppSecretKey() {
        return appSecretKey;
    }

    public void setAppSecretKey(String appSecretKey) {
        this.appSecretKey = appSecretKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes.
        return "PacayaParameter{" +
                "appKey='" + appKey + '\'' +
                ", appId='" + appId + '\'' +
                ", originId='" + originId + '\'' +
                ", appSecretKey='" + appSecretKey + '\'' +
                ", mode=" + mode +
                '}';
    }
}
