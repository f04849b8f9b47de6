package com.alibaba.gov.android.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.api.upgrade.IUpgradeService;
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
