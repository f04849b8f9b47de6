package com.alibaba.gov.home.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.framework.router.RouteActivity;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.com.norronix.SignedIn;

/**
 * The main-tab service (IMainTabService, as the router's epgov://mainTab?tab=N reaches it) moves the
 * open main screen to tab N: its link zwfw://mainTab?tabIndex=N goes through RouteActivity to the
 * main screen, which reads the index.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabSwitchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @After
    public void close() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        SignedIn.out();
    }

    @Test
    public void theTabLinkMovesTheOpenMainScreenToThatTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        opened.add(main);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen started on its way (its permission request)
        }
        IRouterService router = ServiceManager.getInstance().getService(IRouterService.class.getName());
        router.goToUri(main.get(), "epgov://mainTab?tab=1");

        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals("zwfw://mainTab?tabIndex=1", link.getDataString());
        opened.add(Robolectric.buildActivity(RouteActivity.class, link).setup());
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        main.newIntent(back);
        assertEquals(1, ((ViewPager) main.get().findViewById(R.id.viewPager)).getCurrentItem());
    }
}
