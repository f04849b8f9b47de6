package com.midanor.zhengwuwang.ddhybridengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.alibaba.gov.android.launch.GovLauncher;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

import server.PortalServer;

/**
 * The DD hybrid container as the service cards open it (GotoUtil.applicationTurnTo): once the page
 * has loaded, its bridge script hands its queued calls over the ddjsscheme:// protocol, every call arrives at the
 * "dd.native.call" handler, JsManager turns its handlerName into the handler class and method
 * (util.localStorage.setItem / getItem), and the answer goes back to the page under the call's id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Before
    public void startModules() {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        new ZhengwuwangApplication().setDatabase();
    }

    /** The page's queue holds one dd.native.call; returns the script the app runs in answer. */
    private static String call(BridgeWebView web, String id, String request) throws Exception {
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "ddjsscheme://__QUEUE_MESSAGE__/");
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadowOf(web).getLastLoadedUrl());
        String queue = "[{\"handlerName\":\"dd.native.call\",\"callbackId\":\"" + id + "\",\"data\":" + request + "}]";
        client.shouldOverrideUrlLoading(web, "ddjsscheme://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void pageCallsReachTheirHandlerAndAnswerUnderTheirId() throws Exception {
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        GotoUtil.applicationTurnTo(card, PortalServer.baseUrl() + "/h5/notes.html", "便签");
        Intent started = shadowOf(card).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), started.getComponent().getClassName());
        BridgeActivity page = Robolectric.buildActivity(BridgeActivity.class, started).setup().get();
        BridgeWebView web = page.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());

        String answer = call(web, "cb_1", "{\"handlerName\":\"util.localStorage.setItem\","
                + "\"params\":{\"key\":\"draft\",\"value\":\"v-1\"}}");
        assertTrue(answer, answer.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("));
        assertTrue(answer, answer.contains("cb_1") && answer.contains("errorCode") && answer.contains("0"));

        answer = call(web, "cb_2", "{\"handlerName\":\"util.localStorage.getItem\",\"params\":{\"key\":\"draft\"}}");
        assertTrue(answer, answer.contains("cb_2") && answer.contains("v-1"));
    }
}
