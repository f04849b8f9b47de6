package com.midanor.zhengwuwang.ddhybridengine.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.ali.zw.jupiter.page.JupiterBaseActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.DdPage;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PortalServer;

/**
 * biz.app.open as a page in the DD container of the started program calls it: the app looks the
 * service up by its id on the server and opens the service's own page, which the program shows in
 * its H5 container.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** The app this test starts registers its user manager; it goes with the app. */
    @After
    public void endApp() {
        ServiceManager.getInstance().unRegisterService(IEPUserManagerService.class.getName());
    }

    @Test
    public void openLooksTheServiceUpAndOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);
        DdPage.call(web, "cb_1", "biz.app.open", "{\"appId\":\"4\"}");

        Intent service = OpenedPages.nextStarted(app);
        assertEquals(JupiterBaseActivity.Main.class.getName(), service.getComponent().getClassName());
        StartClientBundle start = service.getParcelableExtra("ariverStartBundle");
        String params = String.valueOf(start.startParams);
        assertTrue(params, params.contains(PortalServer.baseUrl() + "/h5/guide/S004"));
    }
}
