package com.ali.zw.foundation.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.biz.search.activity.SpecialFragment;
import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.foundation.weex.util.ZipFileUtil;
import com.ali.zw.framework.tools.RegionUtil;
import com.midanor.hzzwfw.home.TemplateController;
import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The Weex screens where the program places them: a site with a Weex home (331100 in the data) opens
 * the main screen with the Weex page, which fetches the site's bundle from the server, keeps it and
 * renders it; the service-package screen that the bundle's navigation
 * module opens shows its subject list.
 */
@RunWith(RobolectricTestRunner.class)
public class WeexScreensTest {

    private ActivityController<MainActivity> main;
    private String region;
    private String location;
    private Context context;
    private int template;

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void weexHomeRendersTheSitesBundle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        region = RegionUtil.getAppRegionCode();
        location = SharedPreferencesUtil.getString("city_location", "");
        // The page caches the bundle under the framework's context and reads it under its own: one
        // app in the program, but the app agent keeps the first test's Application in this JVM.
        context = BaseApplication.sContext;
        BaseApplication.sContext = app;
        template = SharedPreferencesUtil.getInt("CityTemplate", 0);
        RegionUtil.setAppRegionCode("331100");
        SharedPreferencesUtil.putString("city_location", "331100");
        new TemplateController().fetchTemplate(Robolectric.buildActivity(Activity.class).setup().get(), true);
        Intent[] next = new Intent[1];
        Await.waitFor(() -> (next[0] = next[0] != null ? next[0] : shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(MainActivity.class.getName()));
        assertEquals(-1, SharedPreferencesUtil.getInt("CityTemplate", 0));
        main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();

        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) main.get()
                .findViewById(com.midanor.dtbase.R.id.viewPager)).getAdapter();
        assertEquals(1, pages.getCount());
        WXFragment weex = (WXFragment) pages.getItem(0);
        ViewGroup content = weex.getView().findViewById(com.fenvilin.library.R.id.content);
        Await.waitFor(() -> content.getChildCount() == 1);
        assertTrue(ZipFileUtil.readCache(app, PortalServer.baseUrl() + "/weex/331100/bundle.zip", "index.js")
                .contains("home: '331100'"));
    }

    @Test
    public void servicePackageScreenShowsItsSubjects() {
        Application app = RuntimeEnvironment.getApplication();
        Activity subject = Robolectric.buildActivity(WXSubjectActivity.class, new Intent(app, WXSubjectActivity.class)).setup().get();
        assertEquals("办事套餐", ((TextView) subject.findViewById(com.ali.zw.router.R.id.tv_title)).getText().toString());
        assertTrue(((WXSubjectActivity) subject).getSupportFragmentManager()
                .findFragmentById(cn.fenvilin.kx.R.id.content) instanceof SpecialFragment);
        subject.findViewById(com.ali.zw.router.R.id.rl_back).performClick();
        assertTrue(subject.isFinishing());
    }

    @After
    public void restoreRegion() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        if (context != null) {
            BaseApplication.sContext = context;
        }
        if (region != null) {
            RegionUtil.setAppRegionCode(region);
            SharedPreferencesUtil.putString("city_location", location);
            SharedPreferencesUtil.putInt("CityTemplate", template);
        }
        SignedIn.out(); // the app's user manager goes with the app
    }
}
