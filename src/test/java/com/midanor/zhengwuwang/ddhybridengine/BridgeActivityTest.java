package com.midanor.zhengwuwang.ddhybridengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The DD hybrid container as the service cards open it (GotoUtil.applicationTurnTo): once the page
 * has loaded, its bridge script hands its queued calls over the ddjsscheme:// protocol, every call arrives at the
 * "dd.native.call" handler, JsManager turns its handlerName into the handler class and method
 * (util.localStorage.setItem / getItem), and the answer goes back to the page under the call's id.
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
}
