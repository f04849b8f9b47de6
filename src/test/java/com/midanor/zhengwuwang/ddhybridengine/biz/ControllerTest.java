package com.midanor.zhengwuwang.ddhybridengine.biz;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.DdPage;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * biz.controller.resume as a page in the DD container calls it: the page is told when the user
 * comes back to it from another screen, under the id of its call.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** The handler's flag is static; the next container starts without it. */
    @After
    public void clearFlag() {
        Controller.isResume = false;
        SignedIn.out(); // the app's user manager goes with the app
    }

    @Test
    public void thePageHearsWhenItsScreenComesBack() throws Exception {
        ActivityController<BridgeActivity> screen = DdPage.start(PortalServer.baseUrl() + "/h5/notes.html", "服务");
        BridgeWebView web = DdPage.web(screen.get());
        DdPage.call(web, "cb_resume", "biz.controller.resume", "{}");
        assertFalse(String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("cb_resume"));

        screen.pause().stop().restart().start().resume();
        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("cb_resume") && answer.contains("errorCode"));
    }
}
