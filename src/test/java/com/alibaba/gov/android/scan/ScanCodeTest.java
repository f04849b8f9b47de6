package com.alibaba.gov.android.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.alibaba.gov.android.api.scan.IScanCodeService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.scan.helper.ScanFromLocalHandler;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.scanlib.google.zxing.client.android.CaptureActivity;
import com.eldero.android.zhejiang.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Scan as the JS-API plugin reaches it: the scan service opens the capture screen with the scan
 * overlay, and a decoded text reaches the caller's listener and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanCodeTest {

    @Test
    public void scanServiceOpensCaptureAndDeliversDecodedText() {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        IScanCodeService scan = ServiceManager.getInstance().getService(IScanCodeService.class.getName());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] result = new String[1];

        scan.start(caller, text -> result[0] = text);

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started).setup().get();
        capture.findViewById(R.id.gov_scan_code_rl_choose_from_album).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(capture).getNextStartedActivityForResult().intent.getAction());

        ScanFromLocalHandler handler = new ScanFromLocalHandler(capture);
        handler.sendMessage(Message.obtain(handler, 0, "zwfw://workGuide/detail?id=42"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("zwfw://workGuide/detail?id=42", result[0]);
        assertTrue(capture.isFinishing());
    }
}
