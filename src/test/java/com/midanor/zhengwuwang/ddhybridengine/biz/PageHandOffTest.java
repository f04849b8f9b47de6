package com.midanor.zhengwuwang.ddhybridengine.biz;

import static com.midanor.zhengwuwang.ddhybridengine.DdPage.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.ali.zw.framework.router.RouteActivity;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.DdPage;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * Two hand-offs a page in the DD container asks for: biz.zwfw.openPage opens an exhibition page
 * through the program's zwfw:// router, biz.clipboardData.setData puts the page's text on the
 * system clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class PageHandOffTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void openPageGoesThroughTheRouterAndCopiedTextReachesTheClipboard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);

        call(web, "biz.zwfw.openPage", "{\"pageId\":\"P01\"}");
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals("zwfw://pageexhibition?pageexhibitionid=P01", link.getDataString());
        assertEquals(RouteActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        String answer = call(web, "biz.clipboardData.setData", "{\"text\":\"浙A12345\"}");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("浙A12345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(answer, answer.contains("success"));
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
