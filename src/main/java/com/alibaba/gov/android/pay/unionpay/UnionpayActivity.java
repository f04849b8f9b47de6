/*
 * Hosts a UnionPay payment session: UnionpayService stores the order, sandbox flag and callback in
 * UnionpayHelper statics and starts this activity, whose onCreate launches the UnionPay SDK. The
 * SDK's answer comes back through onActivityResult, where the "pay_result" extra is mapped to a
 * UnionpayStatus code and message. These are handed to the callback as a map with keys
 * "resultStatus" and "message", and the activity then finishes.
 */
package com.alibaba.gov.android.pay.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.unionpay.UPPayAssistEx;

import java.util.HashMap;
import java.util.Map;

public class UnionpayActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode string is "01" when sandbox is requested and "00" otherwise; a nonzero return
        // means the payment control could not start, which is reported as not supported.
        int payResult = UPPayAssistEx.startPay(this, null, null, UnionpayHelper.sOrderInfo, UnionpayHelper.isSandbox ? "01" : "00");
        if (payResult != 0 && UnionpayHelper.sCallback != null) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", UnionpayStatus.PAY_FAILED_NOT_SUPPORT_CODE);
            result.put("message", UnionpayStatus.PAY_FAILED_NOT_SUPPORT_MSG);
            UnionpayHelper.sCallback.onPayResult(result);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == UnionpayHelper.UNIONPAY_REQUEST_CODE) {
            Map<String, String> result = new HashMap<>();
            // Starts as a failure; only "success" or "cancel", compared case-insensitively,
            // override it, so a missing or unknown pay_result is reported as failed.
            String resultCode_ = UnionpayStatus.PAY_FAILED_CODE;
            String message = UnionpayStatus.PAY_FAILED_MSG;
            if (data.getExtras() != null && UnionpayHelper.sCallback != null) {
                String payResult = data.getExtras().getString("pay_result");
                if ("success".equalsIgnoreCase(payResult)) {
                    resultCode_ = UnionpayStatus.PAY_SUCCESS_CODE;
                    message = UnionpayStatus.PAY_SUCCESS_MESSAGE;
                } else if ("cancel".equalsIgnoreCase(payResult)) {
                    resultCode_ = UnionpayStatus.PAY_CANCELED_CODE;
                    message = UnionpayStatus.PAY_CANCELED_MESSAGE;
                }
            }
            result.put("resultStatus", resultCode_);
            result.put("message", message);
            setResult(resultCode, data);
            UnionpayHelper.sCallback.onPayResult(result);
            finish();
        }
    }
}
