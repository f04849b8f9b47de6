// Stand-in for the Alipay push SDK's AliPushRcvServiceReporter (closed SDK, not served by any registry): the
// report of what the user did with a push message. There is no push server in this build: it is logged.
package com.alipay.pushsdk.content;

import android.util.Log;

public class AliPushRcvServiceReporter {
    public static void reportPushOpen(String msgKey, String msgData) {
        Log.i("AliPush", "opened " + msgKey);
    }

    public static void reportPushIgnored(String msgKey, String msgData) {
        Log.i("AliPush", "ignored " + msgKey);
    }
}
