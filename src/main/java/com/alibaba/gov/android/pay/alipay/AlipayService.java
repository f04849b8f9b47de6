/*
 * Runs an Alipay payment for an order string. pay() starts a background thread that selects the
 * sandbox or online environment, calls PayTask.payV2 and posts the result map as a message. A
 * Handler bound to the Looper of the thread that called pay() receives that message and hands the
 * map to the caller's IPayCallback, so the callback runs on that thread and not on the worker.
 */
package com.alibaba.gov.android.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.alibaba.gov.android.api.cashierdesk.IPayCallback;
import com.alibaba.gov.android.api.cashierdesk.IPayService;
import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayService implements IPayService {

    private static final int SDK_PAY_FLAG = 1001;

    @Override
    public void pay(final Activity activity, final String orderInfo, final boolean isSandbox, final IPayCallback callback) {

        final Handler handler = new PayResultHandler(callback);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                EnvUtils.setEnv(isSandbox ? EnvUtils.EnvEnum.SANDBOX : EnvUtils.EnvEnum.ONLINE);
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow ends, which is why it runs off the calling
                // thread; true asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                //回传到UI线程
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        //启动线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static class PayResultHandler extends Handler {

        private IPayCallback mPayCallback;

        private PayResultHandler(IPayCallback callback) {
            mPayCallback = callback;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only messages tagged SDK_PAY_FLAG carry a result map, and with a null callback the
            // result is dropped.
            if (msg.what == SDK_PAY_FLAG) {
                if (mPayCallback != null) {
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    mPayCallback.onPayResult(result);
                }
            }
        }
    }
}
