// Stand-in for the Alipay push SDK's notification-click screen (com.alipay.pushsdk.thirdparty.MPaaSNcActivity,
// closed, no registry serves it): a vendor channel opens it with the clicked message. With no push server
// the message is only reported as opened, and the screen closes.
package com.alipay.pushsdk.thirdparty;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.pushsdk.content.AliPushRcvServiceReporter;

public class MPaaSNcActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = getIntent().getStringExtra("vivo_push_msg_key");
        if (message != null) {
            AliPushRcvServiceReporter.reportPushOpen("vivo", message);
        }
        finish();
    }
}
