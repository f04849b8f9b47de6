package com.alibaba.zjzwfw.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The app's "scan" screen: it opens the scan service's camera page and takes its result. With
 * extra action "2" (a web page's scan call) the text goes back to the caller as the "result" extra;
 * otherwise ScanCodeResultHelper routes it (mini app, QR login, preview, router, copy dialog).
 * Coming back from the camera without a result closes this screen.
 */
public class CustomScanActivity extends Activity {

    private static final String ACTION_RETURN_RESULT = "2";

    private boolean mScanStarted;
    private boolean mResultHandled;
    private boolean hasLeftForScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mScanStarted = savedInstanceState.getBoolean("scanStarted");
        }
        if (!mScanStarted) {
            mScanStarted = true;
            ScanCodeHelper.start(this, this::onScanResult);
        }
    }

    private void onScanResult(String result) {
        mResultHandled = true;
        String action = getIntent().getStringExtra("action");
        if (ACTION_RETURN_RESULT.equals(action)) {
            setResult(RESULT_OK, new Intent().putExtra("result", result));
            finish();
        } else {
            new ScanCodeResultHelper(this).handleResult(result);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mScanStarted && !mResultHandled && hasLeftForScan) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hasLeftForScan = mScanStarted;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A routed result opens another screen; this one is then done.
        if (mResultHandled && !isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("scanStarted", mScanStarted);
    }
}
