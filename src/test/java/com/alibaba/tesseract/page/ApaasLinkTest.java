package com.alibaba.tesseract.page;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import cn.com.norronix.SignedIn;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PortalServer;

/**
 * A link marked _apaas_=true, as the router hands it to the Tesseract page service's router: the
 * portal's redirect gives the app's current address, which opens; for an app the portal does not
 * know, the link itself opens without the mark.
 */
@RunWith(RobolectricTestRunner.class)
public class ApaasLinkTest {

    @Before
    public void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void markedLinkOpensTheAppsAddressAndAnUnknownAppItsOwnLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.setupActivity(Activity.class);
        IRouterService router = ServiceManager.getInstance().getService(IRouterService.class.getName());
        String old = PortalServer.baseUrl() + "/h5/mgop/old?appId=";

        router.goToUri(host, old + "1419&_apaas_=true");
        assertEquals(PortalServer.baseUrl() + "/h5/mgop/1419/", OpenedPages.nextUrl(app));

        router.goToUri(host, old + "9999&_apaas_=true");
        assertEquals(old + "9999&", OpenedPages.nextUrl(app));
    }
}
