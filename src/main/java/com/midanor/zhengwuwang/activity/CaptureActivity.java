package com.midanor.zhengwuwang.activity;

import android.os.Bundle;

import com.alibaba.gov.android.scan.helper.ZWScanCodeHelper;
import com.alibaba.zjzwfw.scan.ScanCodeResultHelper;

/**
 * The older app's scan screen, started plainly by its home and "more" pages: the live capture
 * screen, whose result gets the live default handling (ScanCodeResultHelper, as ScanCodeHelper.start
 * gives it) from this screen.
 */
public class CaptureActivity extends com.alibaba.scanlib.google.zxing.client.android.CaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZWScanCodeHelper.setScanCodeListener(result -> new ScanCodeResultHelper(this).handleResult(result));
    }
}
