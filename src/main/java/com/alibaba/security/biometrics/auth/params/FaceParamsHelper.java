/*
 * Wraps one inherited keyed parameter store with typed setters and getters for face authentication
 * settings, each bound to a fixed string key. explain builds an instance, resets it to defaults,
 * and then, for a non-null Bundle, passes that Bundle to the inherited explainParams. Every
 * accessor reads and writes that same store, so any value set before initDefault runs is lost,
 * because initDefault clears the store first. The SDK type is held as an int, where 1 and 0 select
 * the two engines.
 */
package com.alibaba.security.biometrics.auth.params;

import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.KeyConstants;
import com.alibaba.security.biometrics.face.auth.Setting;

/**
 * <ul>
 * <strong> FaceParamsHelper：人脸认证入参封装类 </strong>
 * </ul>
 * @see FaceParamsHelper
 */
public class FaceParamsHelper extends AuthParamsHelper implements KeyConstants {
    /**
     * 将Bundle格式的生物识别参数转为FaceParamsHelper
     * @param params 参数
     * @return FaceParamsHelper实例
     */
    public static FaceParamsHelper explain(Bundle params) {
        FaceParamsHelper helper = new FaceParamsHelper();
        // Resets the store before any input is handled, so a null Bundle yields exactly the
        // default set.
        helper.initDefault();
        // The constructor already set defaults. A non-null Bundle replaces only the keys it
        // holds.
        if (params != null) {
            helper.explainParams(params);
        }
        return helper;
    }

    public FaceParamsHelper() {
        // A new instance starts with the full default set rather than an empty store.
        initDefault();
    }

    /** 部分参数的设置方法和获取方法 */
    public void setNavEnable(boolean enable) {
        this.params.putBoolean("STEP_NAV", enable);
    }

    public boolean getNavEnable() {
        // Reads false when the key is missing, for example after clear.
        return this.params.getBoolean("STEP_NAV");
    }

    public void setSDKType(int type) {
        this.params.putInt("SDK_TYPE", type);
    }

    public int getSDKType() {
        // A missing key reads as 0, the MegVII value, even though initDefault stores 1.
        return this.params.getInt("SDK_TYPE", 0);
    }

    public boolean isDravelin() {
        // isDravelin and isMegVII never both hold; any other stored type, such as 2, makes both
        // return false.
        return getSDKType() == 1;
    }

    public void setSDKTypeDravelin() {
        setSDKType(1);
    }

    public boolean isMegVII() {
        return getSDKType() == 0;
    }

    public void setSDKTypeMegVII() {
        setSDKType(0);
    }

    public void setUpdateConfig(boolean updateConfig) {
        this.params.putBoolean("KEY_UPDATE_CONFIG", updateConfig);
    }

    public boolean getUpdateConfig() {
        // Returns false when the key is absent.
        return this.params.getBoolean("KEY_UPDATE_CONFIG");
    }

    /**
     * 设置是否上传图片
     * @param uploadImages 是否上传图片，true上传，false不上传
     */
    public void setUploadImages(boolean uploadImages) {
        this.params.putBoolean("KEY_UPLOAD_IMG", uploadImages);
    }

    /**
     * 获取是否上传图片参数值
     * @return 是否上传图片，true上传，false不上传
     */
    public boolean getUploadImages() {
        return this.params.getBoolean("KEY_UPLOAD_IMG");
    }

    public void setRequestMessage(String reqMsg) {
        this.params.putString("KEY_REQUEST_MSG", reqMsg);
    }

    public String getRequestMessage() {
        // Returns null when the key is missing. initDefault stores none of the string keys, so the
        // request message and the user, device, scene, app and token IDs all read null until they
        // are set.
        return this.params.getString("KEY_REQUEST_MSG");
    }

    public void setLiveActionCount(int count) {
        // Negative counts are ignored and the previous value stays, so setLiveActionCount(-1)
        // after defaults still reads 2.
        if (count >= 0) {
            this.params.putInt("KEY_LIVE_ACTION_COUNT", count);
        }
    }

    public int getLiveActionCount() {
        // The fallback of 2 matches the value initDefault stores.
        return this.params.getInt("KEY_LIVE_ACTION_COUNT", 2);
    }

    public void setUserID(String userID) {
        this.params.putString("KEY_UID", userID);
    }

    public String getUserID() {
        return this.params.getString("KEY_UID");
    }

    public void setDeviceID(String deviceID) {
        this.params.putString("KEY_DEVICEID", deviceID);
    }

    public String getDeviceID() {
        return this.params.getString("KEY_DEVICEID");
    }

    public void setSceneID(String sceneID) {
        this.params.putString("KEY_SCENEID", sceneID);
    }

    public String getSceneID() {
        return this.params.getString("KEY_SCENEID");
    }

    public void setAppID(String appID) {
        this.params.putString("KEY_APP_ID", appID);
    }

    public String getAppID() {
        return this.params.getString("KEY_APP_ID");
    }

    public void setTokenID(String tokenID) {
        this.params.putString("KEY_TOKENID", tokenID);
    }

    public String getTokenID() {
        return this.params.getString("KEY_TOKENID");
    }

    /**
     * 使用默认值初始化全部参数
     */
    @Override
    public void initDefault() {
        // Clearing first ensures that keys left by earlier setters or by explained input do not
        // survive alongside the defaults.
        params.clear();
        setNavEnable(true);
        setSDKType(1);
        setLiveActionCount(2);
        setUpdateConfig(false);
        setUploadImages(false);
        // These entries have no typed accessor in this class, so they can be read or changed only
        // through their raw keys.
        this.params.putInt("KEY_MIN_QUALITY", Setting.DEFAULT_QUALITY_THRESHOLD);
        this.params.putInt("K_TIMEOUT", Setting.DEFAULT_TIMEOUT);
        this.params.putInt("K_NF_T", Setting.DEFAULT_NOTFACE_THRESHOLD);
        this.params.putInt("KEY_MINE_THRESHHOLD", Setting.DEFAULT_MINES_THRESHOLD);
        this.params.putInt("K_RT_THRESHOLD", Setting.DEFAULT_RETRY_TIMES_THRESHOLD);
        this.params.putInt("K_IMAGE_STRATEGY", 1);
        this.params.putFloat("KEY_ACTIVE_ACTION_THRESHOLD", Setting.DEFAULT_ACTIVE_ACTION_THRESHOLD);
        this.params.putFloat("KEY_NOTACTIVE_ACTION_THRESHOLD", Setting.DEFAULT_NOTACTIVE_ACTION_THRESHOLD);
        this.params.putFloat("KEY_YAW_THRESHOLD", Setting.DEFAULT_YAW_THRESHOLD);
        this.params.putFloat("KEY_PITCH_THRESHOLD", Setting.DEFAULT_PITCH_THRESHOLD);
        this.params.putInt("KEY_COMPRESS_QUALITY", Setting.DEFAULT_COMRESS_QUALITY);
        this.params.putInt("KEY_SENSORDATA_INTERVALS", Setting.DEFAULT_SENSORDATA_INTERVALS);
    }

    /**
     * 将FaceParamsHelper转成字符串
     * @return 包含所有参数的字符串
     */
    @Override
    public String toString() {
        // Appends a legend that maps the two SDK type numbers to their names, since the dump shows
        // SDK_TYPE only as an int.
        return "FaceParamsHelper:" + this.params.toString()
            + ";(SDK_TYPE_MEGVII = 0, SDK_TYPE_DRAVELIN = 1)";
    }
}
