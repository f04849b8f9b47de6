package com.midanor.zjzwfw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.midanor.zjzwfw.feature.account.personal.authlevel.AuthLevelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * What the Umeng SDK is told: a screen that reports its visits through DataAnalysisHelper (the
 * auth-level page) while it is shown, and, on leaving the app (the exit broadcast to
 * ExitReceiver), the end of the session by UMDataAnalysis, the agent the app's start registers.
 */
@RunWith(RobolectricTestRunner.class)
public class DataAnalysisHelperTest {

    @Test
    public void aScreensVisitAndTheAppsExitReachTheUmengSdk() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLog.setLoggable("MobclickAgent", Log.DEBUG);
        Robolectric.buildActivity(AuthLevelActivity.class, AuthLevelActivity.intentFor(app, "2")).setup().pause();
        app.sendBroadcast(new Intent(app.getPackageName() + ".action.exit"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("resume AuthLevelActivity", "pause AuthLevelActivity", "kill process"),
                ShadowLog.getLogsForTag("MobclickAgent").stream().map(l -> l.msg).collect(Collectors.toList()));
    }
}
