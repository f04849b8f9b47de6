package com.ali.zw.jupiter.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ali.zw.jupiter.ipc.IpcMsgClientService;
import com.ali.zw.jupiter.ipc.IpcMsgServerService;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.uc.webview.export.CookieManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The H5 container's service on the service bus (IJupiterService): a start that asks for its own
 * process opens the page in JupiterBaseActivity$Lite with the IPC channel to the main process, and
 * clearCookies signs the pages out of the sites they were signed in to.
 */
@RunWith(RobolectricTestRunner.class)
public class JupiterServiceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private static IJupiterService service() {
        return (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
    }

    @Test
    public void aStartInItsOwnProcessOpensTheLitePageWithItsChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = PortalServer.baseUrl() + "/h5/guide/1";
        Bundle options = new Bundle();
        options.putString("enableMultiProcess", "YES");
        service().startUrl(app, url, options);

        Intent start = OpenedPages.nextPage(app);
        assertEquals(JupiterBaseActivity.Lite.class.getName(), start.getComponent().getClassName());
        JupiterBaseActivity page = Robolectric.buildActivity(JupiterBaseActivity.Lite.class, start).setup().get();
        assertEquals(url, page.mApp.getActivePage().getRender().getCurrentUri());

        Set<String> services = new HashSet<>();
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            services.add(s.getComponent().getClassName());
        }
        assertEquals("both ends of the channel are started",
                new HashSet<>(Arrays.asList(IpcMsgClientService.class.getName(), IpcMsgServerService.class.getName())), services);
    }

    @Test
    public void clearCookiesForgetsThePagesSignIns() {
        String site = PortalServer.baseUrl() + "/h5/guide/1";
        CookieManager.getInstance().setCookie(site, "SESSION=s1");
        assertEquals("SESSION=s1", CookieManager.getInstance().getCookie(site));
        service().clearCookies();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(CookieManager.getInstance().getCookie(site));
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
