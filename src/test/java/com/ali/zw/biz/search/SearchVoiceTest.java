package com.ali.zw.biz.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.ali.zw.biz.search.activity.SearchVoiceActivity;
import com.ali.zw.framework.router.RouteActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import cn.com.norronix.SignedIn;

/**
 * Voice search as the router opens it (zwfw://voiceSearch): without the microphone permission the
 * screen offers the app's settings; with it, the recogniser (the iFlytek stand-in, no speech engine
 * here) answers its error and the screen asks to try again, passing no text on.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchVoiceTest {

    @Test
    public void microphoneIsAskedForAndAFailedRecognitionAsksToRetry() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://voiceSearch"))).setup();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchVoiceActivity.class.getName(), open.getComponent().getClassName());
        SearchVoiceActivity voice = Robolectric.buildActivity(SearchVoiceActivity.class, open).setup().get();
        int mic = app.getResources().getIdentifier("iv_search_voice", "id", app.getPackageName());

        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        voice.findViewById(mic).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        // the system's answer to the request: refused
        voice.getSupportFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(
                42, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        voice.findViewById(mic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("非常抱歉！未识别出结果，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
