/*
 * Static helpers that start a UnionPay payment for a given tn string in one of two ways, query
 * secure-element payment info, and check for an installed wallet. The UPPayAssistEx path turns the
 * SDK's immediate return code into a boolean. The plugin path looks up a cashier service through
 * the service bus and returns nothing, so its outcome arrives only through the supplied callback.
 */
package com.midanor.android.unionpay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.gov.android.api.cashierdesk.ICashierService;
import com.alibaba.gov.android.api.cashierdesk.IPayCallback;
import com.alibaba.gov.android.api.cashierdesk.IPayService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.unionpay.UPSEInfoResp;

public final class UnionPayHelper {

	public static final int UNIONPAY_REQUEST_CODE = 10;

	private UnionPayHelper() {}

	/**
	 * 启动银联支付
	 */
	public static boolean startPay(final Activity activity, String tn, boolean debug) {

		String mode = debug ? "01" : "00"; // 环境参数，“00”为正式环境，“01”为测试环境

		// The two nulls go straight to the SDK; a return of 0 gives true, and any other code gives
		// false.
		int ret = UPPayAssistEx.startPay(activity, null, null, tn, mode);
		if (ret == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 通过加载新插件方式进行银联支付
	 */
	public static void startUnionPayNewWay(final Activity activity, String tn, boolean debugMode, IPayCallback callback){

		// If either the cashier service or its "UnionPay" pay service is missing, the call ends
		// quietly and the callback is never invoked.
		ICashierService service = (ICashierService) ServiceManager.getInstance().getService(ICashierService.class.getName());
		if (service != null) {
			IPayService iPayService = service.getPayService("UnionPay");
			if (iPayService != null) {
				iPayService.pay(activity, tn, debugMode, callback);
			}
		}
	}

	/**
	 * 查询可以进行支付的SE插件信息
	 */
	public static boolean checkSEPayInfo(final Context context) {
		// The callback only shows a toast or logs an error; the boolean this method returns comes
		// from the immediate return code, not from these callbacks.
		int ret = UPPayAssistEx.getSEPayInfo(context, new UPQuerySEPayInfoCallback() {
			@Override
			public void onResult(String SEName, String SEVersion,
								 final int paySDKVersion, final Bundle reserved) {
				Toast.makeText(context, SEName + SEVersion + "::" + paySDKVersion, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(String SEName, String SEVersion,
								final String errCode, final String errDesc) {
				Log.e("_zj", "UnionPay error: <" + errCode + "> " + errDesc);
			}
		});

		if (UPSEInfoResp.SUCCESS == ret) {
			return true;
		}
		return false;
	}

	/**
	 * 检测支付app是否可以使用
	 */
	public static boolean checkAppInstalled(Context context) {
		return UPPayAssistEx.checkWalletInstalled(context);
	}
}
