/*
 * Bundles an apply data string with an app key as a serializable value. Both are given to the
 * constructor and can be replaced through the setters.
 */
package cn.fenvilin.kx.bean;

import java.io.Serializable;

public class SDLQRApply implements Serializable {

    private String applyData;
    private String appKey;

    public SDLQRApply(String applyData, String appKey) {
        this.applyData = applyData;
        this.appKey = appKey;

    }

    public String getApplyData() {
        return applyData;
    }

    public void setApplyData(String applyData) {
        this.applyData = applyData;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String toString() {
        // Writes applyData and then appKey, each in single quotes, so a null value shows as null
        // inside the quotes.
        return "LQRApply{" +
                "applyData='" + applyData + '\'' +
                ", appKey='" + appKey + '\'' +
                '}';
    }

}
