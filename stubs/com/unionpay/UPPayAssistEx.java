// Stand-in for the closed UnionPay payment control (com.unionpay.UPPayAssistEx): the control is
// never installed here, so startPay answers "not installed" (-1), install does nothing, no wallet is
// installed and no secure-element pay is supported.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static void installUPPayPlugin(Context context) {
    }

    /** No secure element here: the callback gets the "not supported" error and the code is returned. */
    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        if (callback != null) {
            callback.onError(null, null, String.valueOf(UPSEInfoResp.SE_NOT_SUPPORT), "SE pay not supported");
        }
        return UPSEInfoResp.SE_NOT_SUPPORT;
    }

    /** The UnionPay wallet app is never installed here. */
    public static boolean checkWalletInstalled(Context context) {
        return false;
    }
}
