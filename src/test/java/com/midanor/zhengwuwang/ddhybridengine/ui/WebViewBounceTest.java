package com.midanor.zhengwuwang.ddhybridengine.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;

import com.eldero.android.zhejiang.activity.R;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

import server.PortalServer;

/**
 * ui.webViewBounce as a page in the DD container calls it: disable holds the page still (drags are
 * swallowed, taps still reach it), enable lets it scroll again.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewBounceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private static void call(BridgeWebView web, String handler) throws Exception {
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "ddjsscheme://__QUEUE_MESSAGE__/");
        String queue = "[{\"handlerName\":\"dd.native.call\",\"callbackId\":\"cb\",\"data\":"
                + "{\"handlerName\":\"ui.webViewBounce." + handler + "\",\"params\":{}}}]";
        client.shouldOverrideUrlLoading(web, "ddjsscheme://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
    }

    @Test
    public void disableSwallowsDragsAndEnableLetsThemThrough() throws Exception {
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        GotoUtil.applicationTurnTo(card, PortalServer.baseUrl() + "/h5/notes.html", "服务");
        BridgeActivity page = Robolectric.buildActivity(BridgeActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        BridgeWebView web = page.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());

        call(web, "disable");
        View.OnTouchListener still = shadowOf(web).getOnTouchListener();
        assertTrue(still.onTouch(web, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 40, 0)));
        assertFalse(still.onTouch(web, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));

        call(web, "enable");
        assertNull(shadowOf(web).getOnTouchListener());
    }
}
