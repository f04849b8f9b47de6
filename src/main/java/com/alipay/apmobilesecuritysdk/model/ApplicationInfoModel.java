/*
 * Collects per-application attributes into maps whose keys are the "AA" prefix plus a digit, with
 * each value wrapped as a DevTypeString or a DevTypeByteArray. getStaticAppInfo gathers the
 * package name, app version, a fixed SDK name and version, and an installed-app bitmap.
 * getDynamicAppInfo gathers the configured channel, a gzip-compressed extra app list and, only
 * when isAlipayWallet is true, compressed launch-time history. Each call builds a fresh HashMap,
 * so merging the results is left to the caller.
 */
package com.alipay.apmobilesecuritysdk.model;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.commonbiz.AppLaunchTimeUtil;
import com.alipay.apmobilesecuritysdk.commonbiz.ApplistUtil;
import com.alipay.apmobilesecuritysdk.type.DevType;
import com.alipay.apmobilesecuritysdk.type.DevTypeByteArray;
import com.alipay.apmobilesecuritysdk.type.DevTypeString;
import com.alipay.security.mobile.module.commonutils.CommonUtils;
import com.alipay.security.mobile.module.deviceinfo.AppInfo;

import java.util.HashMap;
import java.util.Map;

public class ApplicationInfoModel {

    /**
     * Every key below is this prefix plus a digit, e.g. AA5_APPLIST_BITMAP is "AA5", so changing
     * it renames all eight keys together.
     */
    public static final String FIELD = "AA";
    public static final String AA1_PACKAGENAME = FIELD + "1";
    public static final String AA2_VERSION = FIELD + "2";
    public static final String AA3_SDKNAME = FIELD + "3";
    public static final String AA4_SDKVERSION = FIELD + "4";
    public static final String AA5_APPLIST_BITMAP = FIELD + "5";
    public static final String AA6_APPCHANNEL = FIELD + "6";
    public static final String AA7_EX_APPLIST = FIELD + "7";
    public static final String AA8_APPLAUNCH_TIME = FIELD + "8";

    /**
     * configMap is not read here; the returned map always holds exactly the five keys AA1 through
     * AA5.
     */
    public static Map<String, DevType<?>> getStaticAppInfo(Context context, Map<String, Object> configMap) {
        Map<String, DevType<?>> dataMap = new HashMap<String, DevType<?>>();

        dataMap.put(AA1_PACKAGENAME, new DevTypeString(context.getPackageName()));

        String version = AppInfo.getInstance().getAppVersion(context);
        dataMap.put(AA2_VERSION, new DevTypeString(version));

        dataMap.put(AA3_SDKNAME, new DevTypeString("security-sdk-token"));

        // The two version values differ only by the leading "P", chosen by isAlipayWallet.
        if (CommonUtils.isAlipayWallet(context)) {
            dataMap.put(AA4_SDKVERSION, new DevTypeString("P3.6.5-20161229"));
        } else {
            dataMap.put(AA4_SDKVERSION, new DevTypeString("3.6.5-20161229"));
        }

        byte[] applistbitmap = ApplistUtil.getTotalAppListBitmap(context);
        dataMap.put(AA5_APPLIST_BITMAP, new DevTypeByteArray(applistbitmap));

        return dataMap;
    }

    public static Map<String, DevType<?>> getDynamicAppInfo(Context context, Map<String, Object> configMap) {
        // A missing "appchannel" entry falls back to the empty-string default passed here, so AA6
        // is always present in the result.
        String appchannel = CommonUtils.getStringFromMap(configMap, "appchannel", "");
        Map<String, DevType<?>> dataMap = new HashMap<String, DevType<?>>();

        dataMap.put(AA6_APPCHANNEL, new DevTypeString(appchannel));

        // The extra app list is gzip-compressed before wrapping, so AA7 holds compressed bytes
        // rather than readable text.
        byte[] exapplistCompressedBytes = CommonUtils.gzipCompress(ApplistUtil.getExAppListDetails(context));
        dataMap.put(AA7_EX_APPLIST, new DevTypeByteArray(exapplistCompressedBytes));

        // AA8 is added only in this branch, so the dynamic map holds two keys or three.
        if (CommonUtils.isAlipayWallet(context)) {
            String launch_time = AppLaunchTimeUtil.readHistoryAppFirstLaunchTime(context);
            byte[] dataBytes = CommonUtils.gzipCompress(launch_time);
            dataMap.put(AA8_APPLAUNCH_TIME, new DevTypeByteArray(dataBytes));
        }

        return dataMap;
    }
}
