/*
 * Four independent string properties, each with a plain getter and setter and no checks, so any of
 * them may be null or empty and is returned exactly as set. buildDvcid and buildModel are not
 * linked, so updating one leaves the other as it was.
 */
package com.midanor.dtdataengine.body;

public class QrCode {

    /**
     * pos : 二维码图的地址
     * buildDvcid : 登录设备ID
     * buildModel : 设备型号
     * token : 登录凭证
     */

    private String pos;
    private String buildDvcid;
    private String buildModel;
    private String token;

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getBuildDvcid() {
        return buildDvcid;
    }

    public void setBuildDvcid(String buildDvcid) {
        this.buildDvcid = buildDvcid;
    }

    public String getBuildModel() {
        return buildModel;
    }

    public void setBuildModel(String buildModel) {
        this.buildModel = buildModel;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
