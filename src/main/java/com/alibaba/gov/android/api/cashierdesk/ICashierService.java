/*
 * Declares a cashier that shows payment choices on an Activity and reports the chosen type through
 * a listener. It then returns the matching IPayService for that type.
 */
package com.alibaba.gov.android.api.cashierdesk;

import android.app.Activity;

public interface ICashierService {

    void show(Activity activity, OnPaymentSelectedListener listener);

    IPayService getPayService(String paymentType);

    interface OnPaymentSelectedListener {

        void onPaymentSelected(String paymentType);
    }
}
