/*
 * Forwards each message's object, as a string, to the scan listener, then closes the activity it
 * was built with.
 */
package com.alibaba.gov.android.scan.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class ScanFromLocalHandler extends Handler {
    private Context mContext;
    public ScanFromLocalHandler(Context c) {
        mContext = c;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // String.valueOf turns a null obj into the text "null". mContext must be an Activity, or
        // the cast on the next line throws.
        ZWScanCodeHelper.notifyScanCodeResult(String.valueOf(msg.obj));
        ((Activity) mContext).finish();
    }
}
