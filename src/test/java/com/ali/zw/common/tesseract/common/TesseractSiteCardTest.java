package com.ali.zw.common.tesseract.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ali.zw.common.site.SiteInfoActivity;
import com.ali.zw.framework.router.RouteActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * A server-driven page (zwfw://tesseract) whose card carries a switchSite event: tapping the card
 * reaches the page's SiteSwitchEventSubscriber, which opens the region picker at the card's site.
 */
@RunWith(RobolectricTestRunner.class)
public class TesseractSiteCardTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void aRegionCardOpensThePickerAtItsSite() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://tesseract?sceneCode=SITE_SWITCH&siteId=330100"))).setup();
        Activity page = Robolectric.buildActivity(CommonTesseractActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(com.ali.zw.router.R.id.tesseract_recycler_view);
        Await.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.getChildAt(0).performClick());

        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(SiteInfoActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("330200", picker.getStringExtra("initial_city_code"));
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
