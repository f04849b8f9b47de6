package com.midanor.zhengwuwang.ddhybridengine.device;

import static com.midanor.zhengwuwang.ddhybridengine.DdPage.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.DdPage;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * device.notification as a page in the DD container calls it: a toast shows the page's message;
 * confirm asks with the page's buttons and answers the index of the one the user taps.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void toastShowsAndConfirmAnswersTheTappedButton() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);

        String answer = call(web, "cb_1", "device.notification.toast", "{\"message\":\"已保存\",\"duration\":3}");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(answer, answer.contains("cb_1") && answer.contains("true"));

        call(web, "cb_2", "device.notification.confirm",
                "{\"title\":\"提示\",\"message\":\"确定提交吗？\",\"buttonLabels\":[\"提交\",\"再看看\"]}");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定提交吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("cb_2") && answer.matches("(?s).*buttonIndex\\W*1.*"));
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
