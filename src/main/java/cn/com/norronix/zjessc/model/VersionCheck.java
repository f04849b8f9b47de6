/*
 * Caches a version-check result in the SDK's persistent store under one key, along with when it
 * was made and the SDK version it applies to. needCheck asks for a fresh check when the stored
 * version differs or more than six hours have passed. save, get and clear write, read and blank
 * that stored entry.
 */
package cn.com.norronix.zjessc.model;

import cn.com.norronix.zjessc.ZjEsscSDK;

public class VersionCheck {
    private static final String KEY = "ZJ_ESSC_VERSION";

    public boolean needVersionUpdate;
    public String versionUpdateMsg;
    public long timestamp;
    public String versionCode;


    public VersionCheck() {

    }

    public VersionCheck(boolean needVersionUpdate, String versionUpdateMsg) {
        this.timestamp = System.currentTimeMillis();
        this.needVersionUpdate = needVersionUpdate;
        this.versionUpdateMsg = versionUpdateMsg;
        this.versionCode = "2.0.6";
    }


    public void save() {
        ZjEsscSDK.simpleStore().set(true, KEY, this);
    }


    public boolean needCheck() {
        if (!"2.0.6".equals(versionCode)) return true;
        // 6 * 3600 * 1000 = 21,600,000 ms; a default-constructed object (timestamp 0, versionCode
        // null) always needs a check.
        if (System.currentTimeMillis() - timestamp > (long) 6 * 3600 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    public static VersionCheck get() {
        return ZjEsscSDK.simpleStore().getObject(VersionCheck.class, KEY);
    }


    public void clear() {
        ZjEsscSDK.simpleStore().set(true, KEY, "");
    }
}
