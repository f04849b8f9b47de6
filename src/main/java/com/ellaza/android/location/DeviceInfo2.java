/*
 * Holds static device values. At class load sdkInt is parsed from Build.VERSION.SDK, then replaced
 * by the SDK_INT field read through reflection; if parsing fails it stays 3, and any Error or
 * Exception from either read is swallowed.
 */
package com.ellaza.android.location;

import android.os.Build;

import java.lang.reflect.Field;

public final class DeviceInfo2 {

	public static String version = "";
	public static boolean flag;
	public static String extraInfo;
	public static final int sdkInt;
	static {
		int sdk = 3;
		try {
			sdk = Integer.parseInt(Build.VERSION.SDK);
			// SDK解析成功后，再尝试通过反射读取SDK_INT
			try {
				Build.VERSION ver = new Build.VERSION();
				Class<?> cls = ver.getClass();
				if (cls != null) {
					final Field  sdkIntField = cls.getField("SDK_INT");
					if (sdkIntField != null) {
						sdk = sdkIntField.getInt(ver);
					}
				}
			} catch (Error         e) {
			} catch (Exception e) {
			}
		} catch (Error         e) {
		} catch (Exception e) {
		}

		sdkInt = sdk;
	}
}
