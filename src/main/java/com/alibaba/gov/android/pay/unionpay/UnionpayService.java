/*
 * Entry point for UnionPay payments plus two device checks. pay() writes the order, sandbox flag
 * and callback into UnionpayHelper's static fields, then starts UnionpayActivity, which reads
 * them. A second pay() made before the first completes overwrites those fields. checkAppInstalled
 * asks the SDK whether the wallet app is present, and checkSEPayInfo queries secure-element
 * payment info.
 */
package com.alibaba.gov.android.pay.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.gov.android.api.cashierdesk.IPayCallback;
import com.alibaba.gov.android.api.cashierdesk.IPayService;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.unionpay.UPSEInfoResp;

public class UnionpayService implements IPayService {

    // 银联服务启动请求码
    public static final int UNIONPAY_REQUEST_CODE = 10;

    /**
     * <p>
     * 查询银联安全支付控件信息
     *
     * @param context
     * @return 接口调用结果为 UPSEInfoResp.SUCCESS 时返回 true
     */
    public static boolean checkSEPayInfo(final Context context) {
        // The boolean reflects only the synchronous return code; the info itself arrives later in
        // the callback, shown as a toast on success or logged on error.
        return UPSEInfoResp.SUCCESS == UPPayAssistEx
                .getSEPayInfo(context, new UPQuerySEPayInfoCallback() {
                    @Override
                    public void onResult(String interfaceName, String interfaceVersion,
                                         int seType, Bundle extra) {
                        Toast.makeText(context, interfaceName + interfaceVersion + "::"
                                + seType, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String seName, String seType, String errorCode, String errorDesc) {
                        Log.e("_zj", "UnionPay error: <" + errorCode + "> " + errorDesc);
                    }
                });
    }

    /**
     * <p>
     * 检查用户手机上是否安装了银联钱包
     *
     * @param context
     * @return 已安装时返回 true
     */
    public static boolean checkAppInstalled(Context context) {
        return UPPayAssistEx.checkWalletInstalled(context);
    }

    @Override
    public void pay(Activity activity, String orderInfo, boolean isSandbox, IPayCallback callback) {

        // These must be set before startActivity so that UnionpayActivity.onCreate sees this
        // call's values.
        UnionpayHelper.sCallback = callback;
        UnionpayHelper.sOrderInfo = orderInfo;
        UnionpayHelper.isSandbox = isSandbox;

        // No FLAG_ACTIVITY_NEW_TASK is added, which relies on the caller passing an Activity as
        // the parameter type requires.
        Intent intent = new Intent(activity, UnionpayActivity.class);
        activity.startActivity(intent);
    }
}
