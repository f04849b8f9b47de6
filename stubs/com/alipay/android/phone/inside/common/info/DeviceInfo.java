// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.common.info.DeviceInfo): the device's ids and
// screen size, read from the system (ids the app may not read are empty).
package com.alipay.android.phone.inside.common.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.ut.device.UTDevice;

public class DeviceInfo {
    private static DeviceInfo sInstance;
    private final Context context;

    private DeviceInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void createInstance(Context context) {
        sInstance = new DeviceInfo(context);
    }

    public static synchronized DeviceInfo getInstance() {
        return sInstance;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImsi() {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public String getmDid() {
        return UTDevice.getUtdid(context);
    }

    public String getmDidAsync() {
        return getmDid();
    }
}
