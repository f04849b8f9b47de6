package com.ali.zw.biz.phsdk;

/**
 * The app's registration with the PH secure web SDK: system code, authorisation code, app id and
 * SDK version, sent in the app data of every PHSDKInit call. The codes are placeholders; the SDK's
 * authorisation server (not part of this build) issues the real ones.
 */
public class Config {
    public static final String syscode = "YOUR_PHSDK_SYSCODE";
    public static final String authcode = "YOUR_PHSDK_AUTHCODE";
    public static final String App_id = "YOUR_PHSDK_APP_ID";
    public static final String version = "1.0";
}
