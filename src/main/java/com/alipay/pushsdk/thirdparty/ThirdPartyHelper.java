/*
 * Static checks for which vendor push channel the device supports: Huawei by a non-empty EMUI
 * version string, Xiaomi via MiuiDetector, and OPPO and Vivo by asking their helper singletons.
 */
package com.alipay.pushsdk.thirdparty;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.pushsdk.thirdparty.oppo.OppoPushHelper;
import com.alipay.pushsdk.thirdparty.vivo.VivoPushHelper;
import com.alipay.pushsdk.thirdparty.xiaomi.MiuiDetector;
import com.alipay.pushsdk.util.SystemUtil;

public class ThirdPartyHelper {
	public static boolean isHuawei(Context mContext) {
		return mContext != null && !TextUtils.isEmpty(SystemUtil.getEmuiVersion());
	}

	public static boolean isXiaomi(Context context) {
		return MiuiDetector.isXiaomi(context);
	}

	public static boolean isOppo(Context context) {
		// Throwable is caught, so an error from a missing vendor SDK class yields false instead of
		// crashing the caller.
		try {
			return OppoPushHelper.getInstance(context).isSupported();
		} catch (Throwable e) {
			return false;
		}
	}

	public static boolean isVivo(Context context) {
		try {
			return VivoPushHelper.getInstance(context).isSupported();
		} catch (Throwable e) {
			return false;
		}
	}
}
