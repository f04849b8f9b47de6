package com.midanor.zhengwuwang.ddhybridengine.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * biz.app.open as a page in the DD container of the started program calls it: the app looks the
 * service up by its id on the server and opens the service's own page, which the program shows in
 * its H5 container; isSubscribe, addSubscribe and deleteSubscribe for the signed-in user.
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

    /**
     * isSubscribe, addSubscribe and deleteSubscribe: a signed-out page can't know; for a signed-in
     * user the service is looked up and subscribed on the server, then deleted again, and the page
     * hears each step.
     */
    @Test
    public void aSignedInUserSubscribesAndDeletesTheService() throws Exception {
        BridgeWebView web = DdPage.web(DdPage.open());
        SignedIn.out();
        assertTrue(DdPage.call(web, "biz.app.isSubscribe", "{\"appId\":\"4\"}").contains("unknow"));
        SignedIn.account(RuntimeEnvironment.getApplication(), "13900000002");
        try {
            assertTrue(answer(web, "cb_add", "biz.app.addSubscribe").contains("订阅成功"));
            assertTrue(DdPage.call(web, "biz.app.isSubscribe", "{\"appId\":\"4\"}").matches("(?s).*isSubscribe\\W+true.*"));
            assertTrue(answer(web, "cb_delete", "biz.app.deleteSubscribe").contains("删除成功"));
            assertTrue(DdPage.call(web, "biz.app.isSubscribe", "{\"appId\":\"4\"}").matches("(?s).*isSubscribe\\W+false.*"));
        } finally {
            SignedIn.out();
        }
    }

    private static String answer(BridgeWebView web, String id, String handler) throws Exception {
        DdPage.call(web, id, handler, "{\"appId\":\"4\"}");
        Await.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains(id));
        return shadowOf(web).getLastLoadedUrl();
    }
}

