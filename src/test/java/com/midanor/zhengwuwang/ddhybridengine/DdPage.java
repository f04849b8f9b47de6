package com.midanor.zhengwuwang.ddhybridengine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebViewClient;

import com.eldero.android.zhejiang.activity.R;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;

import server.PortalServer;

/**
 * For the DD container's tests: a page opened as a service card opens it
 * (GotoUtil.applicationTurnTo), and a dd.native.call the page sends through the bridge's queue
 * (the app, told of a queued message, asks the page for its queue).
 */
public final class DdPage {

    private DdPage() {
    }

    /** Opens the page under the card's title and lets it finish loading. */
    public static ActivityController<BridgeActivity> start(String url, String title) {
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        GotoUtil.applicationTurnTo(card, url, title);
        ActivityController<BridgeActivity> page = Robolectric.buildActivity(BridgeActivity.class,
                shadowOf(card).getNextStartedActivity()).setup();
        BridgeWebView web = web(page.get());
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        return page;
    }

    /** A plain page of the server stand-in, as the "服务" card opens it. */
    public static BridgeActivity open() {
        return start(PortalServer.baseUrl() + "/h5/notes.html", "服务").get();
    }

    public static BridgeWebView web(Activity page) {
        return page.findViewById(R.id.webView);
    }

    /**
     * The page's queue holds one request (its data: handlerName and params) under the call's id;
     * returns the script the app ran last (the answer of a handler that answers at once).
     */
    public static String send(BridgeWebView web, String id, String data) throws Exception {
        return send(web, null, id, data);
    }

    /** As send, with the page at url shown when the app fetches the queue (for handlers that check the page's address). */
    private static String send(BridgeWebView web, String url, String id, String data) throws Exception {
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "ddjsscheme://__QUEUE_MESSAGE__/");
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadowOf(web).getLastLoadedUrl());
        if (url != null) {
            web.loadUrl(url); // the shadow's url otherwise follows the bridge's javascript: urls
        }
        String queue = "[{\"handlerName\":\"dd.native.call\",\"callbackId\":\"" + id + "\",\"data\":" + data + "}]";
        client.shouldOverrideUrlLoading(web, "ddjsscheme://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        return shadowOf(web).getLastLoadedUrl();
    }

    public static String call(BridgeWebView web, String id, String handler, String params) throws Exception {
        return send(web, id, "{\"handlerName\":\"" + handler + "\",\"params\":" + params + "}");
    }

    /** As call, made by the page at url. */
    public static String callFrom(BridgeWebView web, String url, String id, String handler, String params) throws Exception {
        return send(web, url, id, "{\"handlerName\":\"" + handler + "\",\"params\":" + params + "}");
    }

    public static String call(BridgeWebView web, String handler, String params) throws Exception {
        return call(web, "cb", handler, params);
    }
}
