/*
 * Caches the host package name, version name and version code, which initialize reads once from
 * the package manager. The getters return these cached values and give null until initialize has
 * run with a non-null context.
 */
package com.alipay.android.phone.inside.log.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class ApkUtil
{
  private static String mPkgName;
  private static String mVersionCode;
  private static String mVersionName;

  public static String getPkgName()
  {
    return mPkgName;
  }

  public static String getVersionName() {
    return mVersionName;
  }

  public static String getVersionCode() {
    return mVersionCode;
  }

  public static void initialize(Context context) {
    if (context != null) {
      mPkgName = context.getPackageName();
      try {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = manager.getPackageInfo(mPkgName, PackageManager.GET_META_DATA);
        mVersionName = info.versionName;
        mVersionCode = Integer.toString(info.versionCode);
      } catch (Throwable e) {
        // If the package lookup fails, the package name is still set but both version fields keep
        // their earlier values.
        Log.e("inside", "", e);
      }
    }
  }
}
