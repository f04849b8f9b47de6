/*
 * Implements ApiConfig by passing every getter and setter through to one PacayaParameter created
 * per instance. Strings start null and mode starts as CARD_TRUST_CODE.
 */
package com.fenvilin.library.provider.net.api;

public class ApiConfigImpl implements ApiConfig {

    /**
     * Owned by this instance alone, so two ApiConfigImpl objects never share settings.
     */
    private PacayaParameter parameter = new PacayaParameter();

    @Override
    public String getAppSecretKey() {
        return parameter.getAppSecretKey();
    }

    @Override
    public void setAppSecretKey(String appSecretKey) {
        parameter.setAppSecretKey(appSecretKey);
    }

    @Override
    public int getMode() {
        return parameter.getMode();
    }

    @Override
    public void setMode(int mode) {
        parameter.setMode(mode);
    }

    @Override
    public String getAppKey() {
        return parameter.getAppKey();
    }

    @Override
    public void setAppKey(String appKey) {
        parameter.setAppKey(appKey);
    }

    @Override
    public String getAppId() {
        return parameter.getAppId();
    }

    @Override
    public void setAppId(String appId) {
        parameter.setAppId(appId);
    }

    @Override
    public String getOriginId() {
        return parameter.getOriginId();
    }

    @Override
    public void setOriginId(String originId) {
        parameter.setOriginId(originId);
    }


}
