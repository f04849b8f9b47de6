package com.alibaba.gov.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.face.recognition.ctid.ICtidRecognitionService;
import com.alibaba.gov.android.api.face.recognition.zim.IZimRecognitionService;
import com.alibaba.gov.android.api.search.ISearchService;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.tab.IMainTabService;
import com.alibaba.gov.android.api.usercenter.IUserCenter;
import com.alibaba.gov.android.api.usercenter.IUserCenterPage;
import com.alibaba.gov.android.guide.activity.GuideActivity;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.privacy.service.tip.activity.PrivacyTipActivity;
import com.alibaba.gov.android.privacy.service.tip.ui.PrivacyTipDialog;
import com.alibaba.gov.android.privacy.service.util.PrivacyTipUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.home.service.ZlbMainTabService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.security.Permission;

/**
 * The start chain: GovLauncher.init loads the manifest's modules and config, the launcher
 * (LoadingActivity) runs the "UITasks" and opens the privacy tip; agreeing moves on to the guide.
 * The modules the manifest names register their services on the bus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GovLaunchChainTest {

    @Test
    public void launcherShowsPrivacyTipAndAgreeingOpensGuideWhoseLastPageOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceManager.getInstance().registerService(IMainTabService.class.getName(), ZlbMainTabService.getInstance());
        GovLauncher.init(app);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(LoadingActivity.class, launch).setup();

        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyTipActivity.class.getName(), privacy.getComponent().getClassName());
        PrivacyTipActivity tipActivity = Robolectric.buildActivity(PrivacyTipActivity.class, privacy).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        PrivacyTipDialog dialog = (PrivacyTipDialog) tipActivity.getSupportFragmentManager().findFragmentByTag("welcome");
        assertNotNull(dialog);
        dialog.getView().findViewById(com.eldero.android.zhejiang.activity.R.id.gov_privacy_tv_dialog_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PrivacyTipUtil.privacyTipPageAlreadyOpened());
        assertTrue(tipActivity.isFinishing());
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        // the guide's pages are swiped to the last, whose "open" leads on to the main screen
        GuideActivity guidePages = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ViewPager pager = guidePages.findViewById(com.eldero.android.zhejiang.activity.R.id.viewpager_guide);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View open = null;
        for (int i = 0; i < pager.getChildCount() && open == null; i++) {
            View tv = pager.getChildAt(i).findViewById(com.eldero.android.zhejiang.activity.R.id.gov_guide_tv_open);
            open = tv.getVisibility() == View.VISIBLE ? tv : null;
        }
        open.performClick();
        assertTrue(guidePages.isFinishing());
        assertEquals("com.ali.zw.biz.main.MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The main tab service the app registers before its start (ZhengwuwangApplication) goes again. */
    @After
    public void mainTabServiceOff() {
        ServiceManager.getInstance().unRegisterService(IMainTabService.class.getName());
    }

    /**
     * Refusing the terms ends the process: System.exit(0), which a security manager stops here;
     * the tip is not marked seen, so it shows again at the next start.
     */
    @Test
    public void refusingThePrivacyTermsEndsTheProcess() {
        Application app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        Robolectric.buildActivity(LoadingActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        ActivityController<PrivacyTipActivity> tip = Robolectric.buildActivity(PrivacyTipActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        PrivacyTipActivity tipActivity = tip.get();
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyTipDialog dialog = (PrivacyTipDialog) tipActivity.getSupportFragmentManager().findFragmentByTag("welcome");

        int[] exitStatus = {-1};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.getView().findViewById(com.eldero.android.zhejiang.activity.R.id.gov_privacy_tv_dialog_quit).performClick();
            fail("the process goes on");
        } catch (SecurityException expected) {
            assertEquals(0, exitStatus[0]);
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(tipActivity.isFinishing());
        assertFalse(PrivacyTipUtil.privacyTipPageAlreadyOpened());
        tip.pause().stop().destroy(); // the finished page goes, and with it the tip's shared dialog
    }

    @Test
    public void theModulesOfTheOlderSiteSearchFaceAndUserCentreCopiesRegisterTheirServices() {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        for (Class<?> service : new Class<?>[]{ISiteMidService.class, ISearchService.class, IUserCenter.class,
                IUserCenterPage.class, IFaceRecognitionFactoryService.class, IZimRecognitionService.class,
                ICtidRecognitionService.class}) {
            assertNotNull(service.getName(), ServiceManager.getInstance().getService(service.getName()));
        }
    }
}
