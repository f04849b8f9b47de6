package com.midanor.zhengwuwang.ddhybridengine.biz;

import static com.midanor.zhengwuwang.ddhybridengine.DdPage.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.DdPage;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * biz.navigation as a page in the DD container calls it: setTitle puts the page's title in the
 * container's title bar and answers true; close ends the container; setRightBtn puts the
 * page's button in the bar, and a tap on it answers the call.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void setTitleShowsThePageTitleAndCloseEndsTheContainer() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);

        String answer = call(web, "cb_1", "biz.navigation.setTitle", "{\"title\":\"办事进度\"}");
        assertEquals("办事进度", ((TextView) page.findViewById(com.ali.zw.router.R.id.tv_title)).getText().toString());
        assertTrue(answer, answer.contains("cb_1") && answer.contains("true"));

        call(web, "cb_2", "biz.navigation.close", "{}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void setRightBtnPutsTheButtonInTheBarAndATapAnswersThePage() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);

        String set = call(web, "cb_btn", "biz.navigation.setRightBtn", "{\"text\":\"提交\",\"control\":true}");
        assertFalse(set, set.contains("cb_btn"));
        FrameLayout right = page.findViewById(com.ali.zw.router.R.id.menu_right);
        TextView button = (TextView) right.getChildAt(0);
        assertEquals("提交", button.getText().toString());

        button.performClick();
        String tapped = shadowOf(web).getLastLoadedUrl();
        assertTrue(tapped, tapped.contains("cb_btn") && tapped.contains("true"));
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
