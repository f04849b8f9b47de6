/*
 * Gathers device facts for log records. Build and locale values are read on every call, while the
 * screen metrics, IMEI and IMSI are read once by initialize and kept in static fields. Those three
 * getters return null until initialize has run, and any part that fails to load stays null.
 */
package com.alipay.android.phone.inside.log.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;

public class DeviceUtil
{
  private static String mImei;
  private static String mImsi;
  private static String mResolution;

  public static String getOs()
  {
    return "android";
  }

  public static String getVendor() {
    return Build.MANUFACTURER;
  }

  public static String getModel() {
    return Build.MODEL;
  }

  public static String getOsVersion() {
    return Build.VERSION.RELEASE;
  }

  public static String getLanguage() {
    return Locale.getDefault().getLanguage();
  }

  /**
   * Each step catches its own errors, so a telephony failure still leaves the resolution set.
   */
  public static void initialize(Context context) {
    try {
      initializeDisplayMetrics(context);
      initializeTelephone(context);
    }
    catch (Throwable e) {
    }
  }

  private static void initializeDisplayMetrics(Context context) {
    try {
      Resources resources = context.getResources();

      DisplayMetrics displayMetrics = resources.getDisplayMetrics();
      Integer width = Integer.valueOf(displayMetrics.widthPixels);
      Integer height = Integer.valueOf(displayMetrics.heightPixels);
      Integer density = Integer.valueOf(displayMetrics.densityDpi);

      // Width, height and density are joined by bars, for example 1080|1920|480.
      mResolution = width + "|" + height + "|" + density;
    } catch (Throwable e) {
      Log.e("inside", "", e);
    }
  }

  private static void initializeTelephone(Context context) {
    try {
      TelephonyManager telMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

      // Both calls need telephony access. If access is refused, the exception is logged and the
      // fields keep their earlier values.
      mImei = telMgr.getDeviceId();
      mImsi = telMgr.getSubscriberId();
    } catch (Exception e) {
      Log.e("inside", "", e);
    }
  }

  public static String getImei() {
    return mImei;
  }

  public static String getImsi() {
    return mImsi;
  }

  public static String isRoot() {
    // Always reports "0"; no check is made.
    return "0";
  }

  public static String getResolution() {
    return mResolution;
  }
}
