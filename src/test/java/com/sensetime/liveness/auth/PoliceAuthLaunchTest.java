package com.sensetime.liveness.auth;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.gov.android.face.service.ctid.SilentLivenessActivity;
import com.alibaba.gov.android.face.service.ctid.SlientLivenessResults;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import server.PortalServer;

/**
 * PoliceAuthManager.launch as the sign-in and upgrade screens call it: the liveness screen's
 * refusal reaches the caller as its message, and for an out-of-date licence a new one is asked
 * for, which the licence server (stand-in) refuses: its message reaches the caller and the check
 * is not run again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PoliceAuthLaunchTest {

    @Test
    public void refusalsReachTheCallerAndTheLicenceRenewalIsRefused() throws Exception {
        PortalServer.ensureStarted();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        List<String> failures = new ArrayList<>();
        PoliceAuthManager.Callback callback = new PoliceAuthManager.Callback() {
            @Override
            public void onResult(Bitmap pic) {
                failures.add("no failure");
            }

            @Override
            public void onFail(String reason) {
                failures.add(reason);
            }
        };
        PoliceAuthManager.launch(host, callback);

        ShadowActivity.IntentForResult first = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SilentLivenessActivity.class.getName(), first.intent.getComponent().getClassName());
        shadowOf(host).receiveResult(first.intent, 4, null);
        assertEquals(SlientLivenessResults.getErrorMsg(4), failures.get(0));

        PoliceAuthManager.launch(host, callback);
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, 6, null);
        waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null || failures.size() > 1);
        assertEquals("暂无可用的授权文件", failures.get(1));
        assertNull(shadowOf(host).getNextStartedActivityForResult());
    }
}
