package com.midanor.zhengwuwang.ddhybridengine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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
 * ui.input.plain as a page in the DD container calls it: the container shows its input line, and
 * what the user enters goes back to the page when the keyboard's done key is pressed.
 */
@RunWith(RobolectricTestRunner.class)
public class InputTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void plainInputGoesBackToThePageOnDone() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);
        DdPage.call(web, "cb_in", "ui.input.plain", "{}");

        EditText line = page.findViewById(R.id.et_plain);
        assertEquals(View.VISIBLE, line.getVisibility());
        assertEquals("说点什么吧", line.getHint().toString());
        line.setText("办得很快");
        line.onEditorAction(EditorInfo.IME_ACTION_DONE);
        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("cb_in") && answer.contains("办得很快"));
        assertEquals(View.GONE, line.getVisibility());
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
