/*
 * Wraps the inside-library class that shares the simple name DeviceInfo in a lazily created
 * singleton. init passes the Context to that class's createInstance. Each getter fetches that
 * class's getInstance() at call time and returns its value unchanged.
 */
package com.ali.user.mobile.info;

import android.content.Context;

import com.ali.user.mobile.log.AliUserLog;

public final class DeviceInfo {
    private static DeviceInfo sInstance;

    private DeviceInfo() {
    }

    public void init(Context context) {
        AliUserLog.d("DeviceInfo", "fake init");
        // The fully qualified name is required because this wrapper class is also named
        // DeviceInfo.
        com.alipay.android.phone.inside.common.info.DeviceInfo.createInstance(context);
    }

    public static DeviceInfo getInstance() {
        // The class lock makes concurrent first calls build only one wrapper. The wrapper holds no
        // state of its own.
        synchronized (DeviceInfo.class) {
            if (sInstance == null) {
                sInstance = new DeviceInfo();
            }
        }
        return sInstance;
    }

    public String getIMEI() {
        return com.alipay.android.phone.inside.common.info.DeviceInfo.getInstance().getImei();
    }

    public String getIMSI() {
        return com.alipay.android.phone.inside.common.info.DeviceInfo.getInstance().getImsi();
    }

    public int getWidthPix() {
        return com.alipay.android.phone.inside.common.info.DeviceInfo.getInstance().getScreenWidth();
    }

    public int getHeightPix() {
        return com.alipay.android.phone.inside.common.info.DeviceInfo.getInstance().getScreenHeight();
    }

    public String getUtDid() {
        return com.alipay.android.phone.inside.common.info.DeviceInfo.getInstance().getmDid();
    }

    public String getUtDidAsync() {
        return com.alipay.android.phone.inside.common.info.DeviceInfo.getInstance().getmDidAsync();
    }
}
