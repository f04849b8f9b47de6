/*
 * Starts a scan by storing the caller's listener in ZWScanCodeHelper and launching
 * CaptureActivity. The result reaches that listener later through
 * ZWScanCodeHelper.notifyScanCodeResult. Only one instance exists, created lazily by its holder
 * class.
 */
package com.alibaba.gov.android.scan.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.gov.android.api.scan.IScanCodeListener;
import com.alibaba.gov.android.api.scan.IScanCodeService;
import com.alibaba.gov.android.scan.helper.ZWScanCodeHelper;
import com.alibaba.scanlib.google.zxing.client.android.CaptureActivity;

public class ZWScanCode implements IScanCodeService {

    private static class ZWScanCodeHolder {
        private static final ZWScanCode sInstance = new ZWScanCode();
    }

    private ZWScanCode() {
    }

    public static ZWScanCode getInstance() {
        return ZWScanCodeHolder.sInstance;
    }

    @Override
    public void start(Context context, IScanCodeListener listener) {
        // The listener is stored before the capture screen opens, so it is in place when results
        // come back. Starting another scan replaces the earlier caller's listener.
        ZWScanCodeHelper.setScanCodeListener(listener);
        context.startActivity(new Intent(context, CaptureActivity.class));
    }

}
