package com.alibaba.gov.android.licensecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.licensecenter.activity.LicenseAddActivity;
import com.alibaba.gov.android.licensecenter.activity.LicenseCenterActivity;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.android.zhejiang.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.PortalServer;

/**
 * The e-licence wallet as the router reaches it (epgov://license/main -> IEPLicenseCenterService
 * -> the configured main page LicenseCenterActivity): its two tabs, and "add" opening
 * epgov://license/add.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenseCenterTest {

    @Test
    public void walletShowsItsTabsAndAddOpensTheAddPage() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IRouterService router = ServiceManager.getInstance().getService(IRouterService.class.getName());
        router.goToUri(host, "epgov://license/main");

        Intent open = shadowOf(host).getNextStartedActivity();
        while (open != null && open.getComponent() == null) { // the router also hands the link on as a VIEW intent
            open = shadowOf(host).getNextStartedActivity();
        }
        assertEquals(LicenseCenterActivity.class.getName(), open.getComponent().getClassName());
        LicenseCenterActivity wallet = Robolectric.buildActivity(LicenseCenterActivity.class, open).setup().get();
        TabLayout tabs = wallet.findViewById(R.id.license_center_tab_tl);
        assertEquals(2, tabs.getTabCount());
        assertEquals("我的证照", tabs.getTabAt(0).getText().toString());
        assertEquals("授权给我的", tabs.getTabAt(1).getText().toString());

        wallet.findViewById(R.id.tv_add_license).performClick();
        Intent add = shadowOf(wallet).getNextStartedActivity();
        assertNotNull(add);
        assertEquals(LicenseAddActivity.class.getName(), add.getComponent().getClassName());
    }
}
