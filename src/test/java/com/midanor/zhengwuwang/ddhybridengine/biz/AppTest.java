package com.midanor.zhengwuwang.ddhybridengine.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.ali.zw.jupiter.page.JupiterBaseActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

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
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        GotoUtil.applicationTurnTo(card, PortalServer.baseUrl() + "/h5/notes.html", "服务");
        BridgeActivity page = Robolectric.buildActivity(BridgeActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        BridgeWebView web = page.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, web.getUrl());
        client.shouldOverrideUrlLoading(web, "ddjsscheme://__QUEUE_MESSAGE__/");
        String queue = "[{\"handlerName\":\"dd.native.call\",\"callbackId\":\"cb_1\",\"data\":"
                + "{\"handlerName\":\"biz.app.open\",\"params\":{\"appId\":\"4\"}}}]";
        client.shouldOverrideUrlLoading(web, "ddjsscheme://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));

        Intent service = OpenedPages.nextStarted(app);
        assertEquals(JupiterBaseActivity.Main.class.getName(), service.getComponent().getClassName());
        StartClientBundle start = service.getParcelableExtra("ariverStartBundle");
        String params = String.valueOf(start.startParams);
        assertTrue(params, params.contains(PortalServer.baseUrl() + "/h5/guide/S004"));
    }
}
