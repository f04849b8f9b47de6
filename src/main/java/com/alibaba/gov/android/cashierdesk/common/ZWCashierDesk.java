/*
 * Exposes the cashier service as one shared instance: show opens a payment-choice dialog and
 * passes the chosen pay type to the caller's listener when it closes, and getPayService maps a pay
 * type to a service object via PaymentFactory.
 */
package com.alibaba.gov.android.cashierdesk.common;

import android.app.Activity;

import com.alibaba.gov.android.api.cashierdesk.ICashierService;
import com.alibaba.gov.android.api.cashierdesk.IPayService;
import com.alibaba.gov.android.cashierdesk.common.helper.PaymentFactory;
import com.alibaba.gov.android.cashierdesk.common.uikit.CashierDeskDialog;

/**
 * 收银台组件
 * <p></p>
 */
public class ZWCashierDesk implements ICashierService {

    private ZWCashierDesk() {
    }

    /**
     * 获取 {@link ZWCashierDesk}
     *
     * @return {@link ZWCashierDesk}
     */
    public static ZWCashierDesk getInstance() {
        // The JVM initializes the holder class on first access, so the instance is created lazily
        // and only once.
        return ZWPayServiceHolder.sPayService;
    }

    /**
     * 展示收银台页面
     *
     * @param activity activity
     * @param listener 回调监听
     */
    @Override
    public void show(Activity activity, final OnPaymentSelectedListener listener) {
        CashierDeskDialog.Builder builder = new CashierDeskDialog.Builder(activity);
        builder.setOnDismissListener(new CashierDeskDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss(String payType) {
                // payType is null if the dialog closes without a row being tapped.
                if (listener != null) {
                    listener.onPaymentSelected(payType);
                }
            }
        })
                .build()
                .show();
    }

    /**
     * 获取支付服务
     *
     * @param payType 支付类型（详见：com.alibaba.gov.android.api.cashierdesk.IPayService）
     * @return IPayService
     */
    @Override
    public IPayService getPayService(String payType) {
        // A fresh factory is made on each call; the payment list behind it is cached in
        // PaymentUtil.
        PaymentFactory paymentFactory = new PaymentFactory();
        return paymentFactory.getPayService(payType);
    }

    private static class ZWPayServiceHolder {

        /**
         * pay实例
         */
        private static final ZWCashierDesk sPayService = new ZWCashierDesk();
    }

}
