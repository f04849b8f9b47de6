package com.midanor.zhengwuwang.ddhybridengine.biz;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebViewClient;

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
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;

import server.PortalServer;

/**
 * biz.controller.resume as a page in the DD container calls it: the page is told when the user
 * comes back to it from another screen, under the id of its call.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** The handler's flag is static; the next container starts without it. */
    @After
    public void clearFlag() {
        Controller.isResume = false;
    }

    @Test
    public void thePageHearsWhenItsScreenComesBack() throws Exception {
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        GotoUtil.applicationTurnTo(card, PortalServer.baseUrl() + "/h5/notes.html", "服务");
        ActivityController<BridgeActivity> screen = Robolectric.buildActivity(BridgeActivity.class,
                shadowOf(card).getNextStartedActivity()).setup();
        BridgeWebView web = screen.get().findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, web.getUrl());
        client.shouldOverrideUrlLoading(web, "ddjsscheme://__QUEUE_MESSAGE__/");
        String queue = "[{\"handlerName\":\"dd.native.call\",\"callbackId\":\"cb_resume\",\"data\":"
                + "{\"handlerName\":\"biz.controller.resume\",\"params\":{}}}]";
        client.shouldOverrideUrlLoading(web, "ddjsscheme://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        assertFalse(String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("cb_resume"));

        screen.pause().stop().restart().start().resume();
        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("cb_resume") && answer.contains("errorCode"));
    }
}
