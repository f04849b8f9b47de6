package com.ali.zw.jupiter.page;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.ariver.integration.RVMain;

/**
 * Restarts an app that the system killed with its activity (JupiterBaseActivity hands over the
 * saved "appId" and "startParams") and closes itself.
 */
public class JupiterRestoreActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getIntent().getStringExtra("appId");
        Bundle startParams = getIntent().getBundleExtra("startParams");
        RVMain.startApp(this, appId, startParams, null);
        finish();
    }
}
