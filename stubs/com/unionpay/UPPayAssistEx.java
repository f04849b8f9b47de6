// Stand-in for the closed UnionPay payment control (com.unionpay.UPPayAssistEx): the control is
// never installed here, so startPay answers "not installed" (-1) and install does nothing.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static void installUPPayPlugin(Context context) {
    }
}
