package com.midanor.zhengwuwang.ddhybridengine.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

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
 * ui.webViewBounce as a page in the DD container calls it: disable holds the page still (drags are
 * swallowed, taps still reach it), enable lets it scroll again.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewBounceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void disableSwallowsDragsAndEnableLetsThemThrough() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);

        DdPage.call(web, "ui.webViewBounce.disable", "{}");
        View.OnTouchListener still = shadowOf(web).getOnTouchListener();
        assertTrue(still.onTouch(web, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 40, 0)));
        assertFalse(still.onTouch(web, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));

        DdPage.call(web, "ui.webViewBounce.enable", "{}");
        assertNull(shadowOf(web).getOnTouchListener());
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
