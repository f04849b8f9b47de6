package com.midanor.zhengwuwang.ddhybridengine.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebViewClient;

import com.ali.zw.biz.account.helper.AccountHelper;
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

import java.net.URLEncoder;

import server.PortalServer;

/**
 * util.localStorage as a page in the DD container calls it: a value the page stores comes back to
 * it, under the signed-in account only, and is gone once removed.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** The signed-in user's id is the program's static. */
    @After
    public void signOut() {
        AccountHelper.userId = "";
    }

    private static String call(BridgeWebView web, String handler, String params) throws Exception {
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "ddjsscheme://__QUEUE_MESSAGE__/");
        String queue = "[{\"handlerName\":\"dd.native.call\",\"callbackId\":\"cb\",\"data\":"
                + "{\"handlerName\":\"util.localStorage." + handler + "\",\"params\":" + params + "}}]";
        client.shouldOverrideUrlLoading(web, "ddjsscheme://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void aStoredValueComesBackToItsOwnAccountUntilRemoved() throws Exception {
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        GotoUtil.applicationTurnTo(card, PortalServer.baseUrl() + "/h5/notes.html", "服务");
        BridgeActivity page = Robolectric.buildActivity(BridgeActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        BridgeWebView web = page.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());

        AccountHelper.userId = "42";
        call(web, "setItem", "{\"key\":\"draft\",\"value\":\"浙A1\"}");
        String kept = call(web, "getItem", "{\"key\":\"draft\"}");
        assertTrue(kept, kept.contains("浙A1"));

        AccountHelper.userId = "43";
        String other = call(web, "getItem", "{\"key\":\"draft\"}");
        assertTrue(other, !other.contains("浙A1") && other.contains("draft"));

        AccountHelper.userId = "42";
        call(web, "removeItem", "{\"key\":\"draft\"}");
        String removed = call(web, "getItem", "{\"key\":\"draft\"}");
        assertTrue(removed, !removed.contains("浙A1") && removed.contains("draft"));
    }
}
