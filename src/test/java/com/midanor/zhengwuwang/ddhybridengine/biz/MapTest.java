package com.midanor.zhengwuwang.ddhybridengine.biz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.ali.zw.biz.common.activity.LocationMapActivity;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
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
 * biz.map.search as a page in the DD container calls it: the map screen opens searching the page's
 * keyword around the page's point, or, when the page gives only a scope, restaurants around the
 * app's last fix.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private static Intent search(BridgeActivity page, String params) throws Exception {
        BridgeWebView web = page.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "ddjsscheme://__QUEUE_MESSAGE__/");
        String queue = "[{\"handlerName\":\"dd.native.call\",\"callbackId\":\"cb\",\"data\":"
                + "{\"handlerName\":\"biz.map.search\",\"params\":" + params + "}}]";
        client.shouldOverrideUrlLoading(web, "ddjsscheme://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(LocationMapActivity.class.getName(), map.getComponent().getClassName());
        return map;
    }

    @Test
    public void theMapSearchesThePagesPointOrTheLastFix() throws Exception {
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        GotoUtil.applicationTurnTo(card, PortalServer.baseUrl() + "/h5/notes.html", "服务");
        BridgeActivity page = Robolectric.buildActivity(BridgeActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        BridgeWebView web = page.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());

        Intent near = search(page, "{\"latitude\":29.87,\"longitude\":121.55,\"search\":\"办事大厅\"}");
        assertEquals("办事大厅", near.getStringExtra("search"));
        assertEquals(29.87, near.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(121.55, near.getDoubleExtra("longitude", 0), 1e-9);

        SharedPreferencesUtil.putString("latitude_from_gaode", "30.259");
        SharedPreferencesUtil.putString("longitude_from_gaode", "120.13");
        Intent scoped = search(page, "{\"scope\":\"1\"}");
        assertEquals("餐厅", scoped.getStringExtra("search"));
        assertEquals(30.259, scoped.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(120.13, scoped.getDoubleExtra("longitude", 0), 1e-9);
    }
}
