package com.midanor.zhengwuwang.ddhybridengine.mapbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.alibaba.gov.android.launch.GovLauncher;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.DdPage;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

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
        BridgeActivity page = DdPage.start(PortalServer.baseUrl() + "/h5/notes.html", "办事大厅").get();
        BridgeWebView web = DdPage.web(page);
        DdPage.call(web, "cb_1", "biz.map.zjnavi", "{\"endPoint\":[\"30.27\",\"120.15\"],\"type\":0}");

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(NaviActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(NaviActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("起点所在位置数据授权错误", ShadowToast.getTextOfLatestToast());
    }
}
