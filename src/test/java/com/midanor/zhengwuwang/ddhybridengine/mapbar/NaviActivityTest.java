package com.midanor.zhengwuwang.ddhybridengine.mapbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebViewClient;

import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.alibaba.gov.android.launch.GovLauncher;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import server.PortalServer;

/**
 * Navigation as an H5 page asks for it: biz.map.zjnavi opens NaviActivity, whose views are looked up
 * through the in-tree com.midanor.android.mapbar.R (its numeric ids pinned in res/values/public.xml).
 * Once the map view is attached the route is planned; the map engine stand-in holds no data
 * authorisation, so planning fails with error 11 and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NaviActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void pageOpensNavigationWhichReportsTheMissingDataAuthorisation() throws Exception {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        new ZhengwuwangApplication().setDatabase();
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        GotoUtil.applicationTurnTo(card, PortalServer.baseUrl() + "/h5/notes.html", "办事大厅");
        BridgeActivity page = Robolectric.buildActivity(BridgeActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        BridgeWebView web = page.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, web.getUrl());
        client.shouldOverrideUrlLoading(web, "ddjsscheme://__QUEUE_MESSAGE__/");
        String queue = "[{\"handlerName\":\"dd.native.call\",\"callbackId\":\"cb_1\",\"data\":"
                + "{\"handlerName\":\"biz.map.zjnavi\",\"params\":{\"endPoint\":[\"30.27\",\"120.15\"],\"type\":0}}}]";
        client.shouldOverrideUrlLoading(web, "ddjsscheme://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(NaviActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(NaviActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("起点所在位置数据授权错误", ShadowToast.getTextOfLatestToast());
    }
}
