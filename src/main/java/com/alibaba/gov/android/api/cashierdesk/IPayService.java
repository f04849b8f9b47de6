/*
 * Declares a payment call on an Activity that takes string params, a sandbox flag and a result
 * callback.
 */
package com.alibaba.gov.android.api.cashierdesk;

import android.app.Activity;

public interface IPayService {

    void pay(Activity activity, String params, boolean sandbox, IPayCallback callback);
}
