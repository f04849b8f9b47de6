/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. Written from the
 * project's calls only: a platform counts as installed when its app is on the device, text goes
 * to SMS through the system SMS app, and every other share ends in the listener's onError, as no
 * share service is reachable here.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    SINA("com.sina.weibo"),
    DINGTALK("com.alibaba.android.rimet"),
    SMS(null);

    private final String mPackage;

    SHARE_MEDIA(String pkg) {
        mPackage = pkg;
    }

    /** The package of the platform's app; null for SMS, which any SMS app serves. */
    public String getPackage() {
        return mPackage;
    }
}
