package com.midanor.zhengwuwang.ddhybridengine.biz;

import static com.midanor.zhengwuwang.ddhybridengine.DdPage.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.LoginActivity;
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
 * page's button in the bar, and a tap on it answers the call; setRight and setMenu put the page's
 * share button and menu items there; hide/show, open and refresh.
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

    /** setRight (the older share button): the page's text in the bar; a tap offers the share panel. */
    @Test
    public void setRightPutsTheShareButtonInTheBar() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);
        String noShare = call(web, "cb_bad", "biz.navigation.setRight", "{\"text\":\"分享\"}");
        assertTrue(noShare, noShare.contains("cb_bad") && !noShare.matches("(?s).*errorCode\\W+0\\W.*"));

        call(web, "cb_right", "biz.navigation.setRight", "{\"text\":\"分享\",\"control\":true,\"arg\":{\"shareUrlStr\":"
                + "\"https://h5.example/guide\",\"contentStr\":\"办事指南\",\"titleStr\":\"指南\",\"imageStr\":\"\"}}");
        TextView button = (TextView) ((FrameLayout) page.findViewById(com.ali.zw.router.R.id.menu_right)).getChildAt(0);
        assertEquals("分享", button.getText().toString());
        View panel = page.findViewById(R.id.ll_shared);
        assertEquals(View.GONE, panel.getVisibility());
        button.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    /**
     * setMenu: an item without a type needs a known icon; a share item puts the share icon in the
     * bar, which offers the panel; the points page's item answers the page when tapped.
     */
    @Test
    public void setMenuPutsThePagesItemsInTheBar() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);
        String unknown = call(web, "cb_bad", "biz.navigation.setMenu", "{\"items\":[{\"id\":\"m1\",\"iconId\":\"bell\"}]}");
        assertTrue(unknown, unknown.contains("参数错误"));

        call(web, "biz.navigation.setMenu", "{\"items\":[{\"id\":\"m2\",\"iconId\":\"share\",\"text\":\"指南\","
                + "\"type\":\"share\",\"url\":\"https://h5.example/guide\"}]}");
        FrameLayout right = page.findViewById(com.ali.zw.router.R.id.menu_right);
        assertEquals(View.VISIBLE, right.getVisibility());
        right.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_shared).getVisibility());

        call(web, "cb_points", "biz.navigation.setMenu", "{\"items\":[{\"id\":\"m3\",\"iconId\":\"dt_navi_problem\"}]}");
        right.performClick();
        String tapped = shadowOf(web).getLastLoadedUrl();
        assertTrue(tapped, tapped.contains("cb_points") && tapped.matches("(?s).*errorCode\\W+0\\W.*"));
        assertEquals(View.GONE, right.getVisibility());
    }

    /**
     * hide and show the container's bar; open takes a page to the system's browser, a signed-out
     * user to sign-in (account pages answer "未登录"), and refuses an unknown page; refresh knows only
     * the home page.
     */
    @Test
    public void theBarHidesAndShowsAndOpenAndRefreshTakeThePagesOnward() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);
        call(web, "biz.navigation.hide", "{}");
        assertEquals(View.GONE, page.findViewById(com.ali.zw.router.R.id.activity_head).getVisibility());
        call(web, "biz.navigation.show", "{}");
        assertEquals(View.VISIBLE, page.findViewById(com.ali.zw.router.R.id.activity_head).getVisibility());

        call(web, "biz.navigation.open", "{\"pageId\":\"openWindow\",\"url\":\"https://h5.example/notice\"}");
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://h5.example/notice", browser.getDataString());
        SignedIn.out();
        call(web, "biz.navigation.open", "{\"pageId\":\"login\"}");
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(call(web, "biz.navigation.open", "{\"pageId\":\"cardListing\",\"action\":\"add\"}").contains("未登录"));
        assertTrue(call(web, "biz.navigation.open", "{\"pageId\":\"elsewhere\"}").contains("参数错误"));

        String home = call(web, "biz.navigation.refresh", "{\"pageId\":\"zwfw://home\"}");
        assertTrue(home, home.matches("(?s).*errorCode\\W+0\\W.*"));
        assertTrue(call(web, "biz.navigation.refresh", "{\"pageId\":\"zwfw://me\"}").contains("参数错误"));
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}

