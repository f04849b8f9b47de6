package com.midanor.zhengwuwang.ddhybridengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ali.zw.framework.router.RouteActivity;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The DD hybrid container as the service cards open it (GotoUtil.applicationTurnTo): once the page
 * has loaded, its bridge script hands its queued calls over the ddjsscheme:// protocol, every call arrives at the
 * "dd.native.call" handler, JsManager turns its handlerName into the handler class and method
 * (util.localStorage.setItem / getItem), and the answer goes back to the page under the call's id.
 * A zwfw://bridge link, as a card's tap hands it to the app's router, opens the container on the
 * link's page.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }

    @Test
    public void pageCallsReachTheirHandlerAndAnswerUnderTheirId() throws Exception {
        BridgeActivity page = DdPage.start(PortalServer.baseUrl() + "/h5/notes.html", "便签").get();
        assertEquals(BridgeActivity.class.getName(), page.getIntent().getComponent().getClassName());
        BridgeWebView web = DdPage.web(page);

        String answer = DdPage.call(web, "cb_1", "util.localStorage.setItem", "{\"key\":\"draft\",\"value\":\"v-1\"}");
        assertTrue(answer, answer.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("));
        assertTrue(answer, answer.contains("cb_1") && answer.contains("errorCode") && answer.contains("0"));

        answer = DdPage.call(web, "cb_2", "util.localStorage.getItem", "{\"key\":\"draft\"}");
        assertTrue(answer, answer.contains("cb_2") && answer.contains("v-1"));
    }

    @Test
    public void aBridgeLinkShowsItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = Robolectric.setupActivity(Activity.class);
        String page = PortalServer.baseUrl() + "/h5/notes.html";
        ((IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName()))
                .goToUri(home, "zwfw://bridge?url=" + URLEncoder.encode(page, "UTF-8"));
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(RouteActivity.class, link).setup();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), opened.getComponent().getClassName());
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, opened).setup().get();
        assertEquals(page, shadowOf(DdPage.web(bridge)).getLastLoadedUrl());
    }
}
