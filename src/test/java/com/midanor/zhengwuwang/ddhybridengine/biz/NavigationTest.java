package com.midanor.zhengwuwang.ddhybridengine.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ali.zw.jupiter.page.OpenedPages;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.PortalServer;

/**
 * biz.navigation as a page in the DD container calls it: setTitle puts the page's title in the
 * container's title bar and answers true; close ends the container.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void setTitleShowsThePageTitleAndCloseEndsTheContainer() throws Exception {
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeActivity page = OpenedPages.ddPage(card, PortalServer.baseUrl() + "/h5/notes.html", "服务");
        BridgeWebView web = page.findViewById(R.id.webView);

        String answer = OpenedPages.ddCall(web, "cb_1", "biz.navigation.setTitle", "{\"title\":\"办事进度\"}");
        assertEquals("办事进度", ((TextView) page.findViewById(com.ali.zw.router.R.id.tv_title)).getText().toString());
        assertTrue(answer, answer.contains("cb_1") && answer.contains("true"));

        OpenedPages.ddCall(web, "cb_2", "biz.navigation.close", "{}");
        assertTrue(page.isFinishing());
    }
}
