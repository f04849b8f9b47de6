/*
 * Reads facts about the running app from the PackageManager of the application context held by
 * ApplicationAgent: version name and code, label, launcher icon and package name. Each lookup
 * except getPackageName catches its own failures and falls back to a default: the localized
 * unknown-version string, 0, or null.
 */
package com.alibaba.gov.android.foundation.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.R;

/**
 * 获取 相关工具类
 *
 */
public class PackageInfoUtil {
	
	/**
	 * 获取应用程序版本号
	 * @return
	 */
	public static String getVersionName() {
		Context context = ApplicationAgent.getApplication();
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo;
		String version = "";
		try {
			// Flag 0 asks for the basic PackageInfo only. If the package is not found, the
			// resource string gov_foundation_unknown_version is returned instead.
			packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			version = context.getResources().getString(R.string.gov_foundation_unknown_version);
		}
		return version;
	}
		
	/**
	 * 获取应用程序VersionCode
	 * @return
	 */
	public static int getVersionCode() {
		Context context = ApplicationAgent.getApplication();
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo;
		// 0 is returned when the lookup fails, so callers cannot tell a failure from a real
		// versionCode of 0.
		int version = 0;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
			version = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	public static String getAppName() {
		String name = null;
		Context context = ApplicationAgent.getApplication();
		try {
			final PackageManager pm = context.getPackageManager();
			PackageInfo packInfo = pm.getPackageInfo(context.getPackageName(), 0);
			// String.valueOf turns the CharSequence label into a String. The broad catch leaves
			// name null on any failure.
			name = String.valueOf(pm.getApplicationLabel(packInfo.applicationInfo));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}

	public static Drawable getAppIcon() {
		Context context = ApplicationAgent.getApplication();
		String packageName = context.getPackageName();
		PackageManager pm = context.getPackageManager();
		Drawable result = null;
		try {
			PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
			// A context is created for the app's own package so its Resources can be asked for the
			// icon at specific densities below.
			Context friendContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
			// Densities are tried from highest to lowest, ending at TV density, and the first
			// non-null drawable is returned. A NotFoundException for one density just moves on to
			// the next.
			int[] densities = {DisplayMetrics.DENSITY_XXXHIGH,
					DisplayMetrics.DENSITY_XXHIGH,
					DisplayMetrics.DENSITY_XHIGH,
					DisplayMetrics.DENSITY_HIGH,
					DisplayMetrics.DENSITY_TV}; // order to check
			for (int densitie : densities) {
				try {
					result = friendContext.getResources().getDrawableForDensity(packageInfo.applicationInfo.icon, densitie);
					if(result != null) {
						return result;
					}
				} catch (Resources.NotFoundException e) {
				}
			}
		} catch (Exception e) {
		}
		// Reached when every density returned null or threw, or when the package lookup or context
		// creation threw.
		return null;
	}
	
	/**
	 * 获取当前应用的PackageName
	 * @return
	 */
	public static String getPackageName() {
		return ApplicationAgent.getApplication().getPackageName();
	}
}
