package com.midanor.hzzwfw.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.ali.zw.biz.workservice.fragment.ServiceSMFragment;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.utils.GotoUtil;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * "服务超市" as a card or H5 link opens it (zwfw://serviceMarket through GotoUtil): ServiceActivity
 * hosts the market fragment, which fills its page from the server stand-in's
 * portal/affairs/serviceMarket for the app's site.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceMarketTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void serviceMarketLinkOpensTheMarketPage() throws Exception {
        RegionUtil.setAppRegionCode("330100");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GotoUtil.applicationTurnTo(from, "zwfw://serviceMarket", "服务超市");
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), next.getComponent().getClassName());

        ServiceActivity page = Robolectric.buildActivity(ServiceActivity.class, next).setup().get();
        ServiceSMFragment market = (ServiceSMFragment) page.getSupportFragmentManager()
                .findFragmentById(com.eldero.android.zhejiang.activity.R.id.service_sm_fragment);
        assertEquals("服务超市", market.getArguments().getString("_title_"));
        RecyclerView list = page.findViewById(com.ali.zw.router.R.id.tesseract_recycler_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /** Turned, the page is made again from its saved state and keeps one market. */
    @Test
    public void aRecreatedMarketPageKeepsOneMarket() throws Exception {
        RegionUtil.setAppRegionCode("330100");
        ServiceActivity page = Robolectric.buildActivity(ServiceActivity.class).setup().recreate().get();
        assertEquals(1, page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ServiceSMFragment).count());
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("in time", done.getAsBoolean());
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
