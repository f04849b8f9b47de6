/*
 * Static handoff state from UnionpayService to UnionpayActivity: order, sandbox flag, callback and
 * request code.
 */
package com.alibaba.gov.android.pay.unionpay;

import com.alibaba.gov.android.api.cashierdesk.IPayCallback;

class UnionpayHelper {

    static final int UNIONPAY_REQUEST_CODE = 10;

    static IPayCallback sCallback;

    static boolean isSandbox;

    static String sOrderInfo;
}
