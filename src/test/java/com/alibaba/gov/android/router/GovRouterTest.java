package com.alibaba.gov.android.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The router as callers reach it: IRouterService from the bus, uris through the pre- and
 * post-interceptors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GovRouterTest {

    private IRouterService router;
    private Activity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        router = ServiceManager.getInstance().getService(IRouterService.class.getName());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadow = shadowOf(activity);
    }

    @Test
    public void schemeLinkOpensByViewIntentWithItsQueryAsExtras() {
        router.goToUriWithResult(activity, "zwfw://workGuide/detail?id=42", 7);

        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
        assertEquals("zwfw://workGuide/detail?id=42", started.intent.getDataString());
        assertEquals("42", started.intent.getStringExtra("id"));
        assertEquals(7, started.requestCode);
    }

    @Test
    public void uriWithoutSchemeIsDroppedAndOpaqueOrFileUrisGoToTheSystem() {
        router.goToUri(activity, "workGuide/detail");
        assertNull(shadow.getNextStartedActivity());

        router.goToUri(activity, "tel:12345");
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());

        router.goToUri(activity, "http://127.0.0.1:18090/files/guide.pdf");
        Intent viewer = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("http://127.0.0.1:18090/files/guide.pdf", viewer.getDataString());
    }

    @Test
    public void debugLinkIsSwallowedInAReleaseBuild() {
        router.goToUri(activity, "epgov://openDebug"); // BuildConfig.DEBUG is false: no environment switch
        assertNull(shadow.getNextStartedActivity());
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
