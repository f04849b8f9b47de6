package com.alibaba.gov.android.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.api.upgrade.IUpgradeService;
import com.alibaba.gov.android.api.upgrade.model.UpgradeMsgInfo;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.upgrade.ui.UpdateDialogFragment;
import com.alibaba.gov.me.setting.AboutUsActivity;
import com.eldero.android.zhejiang.activity.R;

import cn.com.norronix.Taps;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.PortalServer;

/**
 * The upgrade check as the about page reaches it (epgov://aboutUs -> AboutUsActivity ->
 * IUpgradeService -> CheckUpgradeImpl -> the gateway's getUpgradeMsg): the server's newer
 * version is offered and its dialog opens; the same version installed is not offered; a version
 * to be offered once (upgrade 1) gets its dialog at the first check only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeCheckTest {

    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
    }

    private AboutUsActivity openAboutPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IRouterService router = ServiceManager.getInstance().getService(IRouterService.class.getName());
        router.goToUri(host, "epgov://aboutUs");
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newerVersionIsOfferedAndOpensTheUpdateDialog() throws Exception {
        AboutUsActivity about = openAboutPage();
        TextView state = about.findViewById(R.id.tv_new_version); // "无新版本" until the answer comes
        await(() -> "有新版本!立即更新".equals(state.getText().toString()));
        assertEquals("有新版本!立即更新", state.getText().toString());

        about.findViewById(R.id.rl_new_version).performClick();
        await(() -> about.getSupportFragmentManager().findFragmentByTag("update") != null);
        assertTrue(about.getSupportFragmentManager().findFragmentByTag("update") instanceof UpdateDialogFragment);
        // its cancel button closes the offer
        UpdateDialogFragment offer = (UpdateDialogFragment) about.getSupportFragmentManager().findFragmentByTag("update");
        Taps.onScreen(offer.getDialog().findViewById(R.id.iv_cancel));
        assertNull(about.getSupportFragmentManager().findFragmentByTag("update"));
    }

    /** A screen brought back from its saved state (after its process is gone) shows its own offer, whatever was offered since. */
    @Test
    public void aRestoredOfferShowsItsVersionAndLeadsToTheUpdate() throws Exception {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        UpgradeMsgInfo offer = new UpgradeMsgInfo();
        offer.appVersion = "4.6.0";
        offer.upgrade = 2;
        offer.downloadUrl = PortalServer.baseUrl() + "/download/app-4.6.0.apk";
        UpdateDialogFragment.getInstance(offer).show(screen.get().getSupportFragmentManager(), "update");
        shadowOf(Looper.getMainLooper()).idle();
        Bundle saved = new Bundle();
        screen.saveInstanceState(saved).pause().stop().destroy();
        UpdateDialogFragment.getInstance(new UpgradeMsgInfo()); // offered since

        FragmentActivity restored = Robolectric.buildActivity(FragmentActivity.class).setup(saved).get();
        UpdateDialogFragment shown = (UpdateDialogFragment) restored.getSupportFragmentManager().findFragmentByTag("update");
        assertEquals("4.6.0", ((TextView) shown.getDialog().findViewById(R.id.tv_version)).getText().toString());
        Taps.onScreen(shown.getDialog().findViewById(R.id.iv_update));
        assertEquals(offer.downloadUrl, shadowOf(restored).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void sameVersionIsNotOffered() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.6.0";
        AboutUsActivity about = openAboutPage();
        TextView state = about.findViewById(R.id.tv_new_version);
        long until = System.currentTimeMillis() + 2000; // the server's answer comes well within this
        await(() -> System.currentTimeMillis() > until);
        assertEquals("无新版本", state.getText().toString());
        assertTrue(!about.findViewById(R.id.rl_new_version).isEnabled());
    }

    @Test
    public void aTipOnceVersionIsOfferedByDialogOnlyOnce() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IUpgradeService upgrade = ServiceManager.getInstance().getService(IUpgradeService.class.getName());
        upgrade.checkNewVersion(main); // as the main screen checks at start (upgrade 1: tip once)
        await(() -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
        UpdateDialogFragment first = (UpdateDialogFragment) main.getSupportFragmentManager().findFragmentByTag("update");
        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        upgrade.checkNewVersion(main);
        long until = System.currentTimeMillis() + 2000;
        await(() -> System.currentTimeMillis() > until);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("update"));
    }
}
