package com.midanor.zhengwuwang.ddhybridengine.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ali.zw.jupiter.page.OpenedPages;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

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
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeActivity page = OpenedPages.ddPage(card, PortalServer.baseUrl() + "/h5/notes.html", "服务");
        BridgeWebView web = page.findViewById(R.id.webView);

        String answer = OpenedPages.ddCall(web, "cb_1", "device.notification.toast", "{\"message\":\"已保存\",\"duration\":3}");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(answer, answer.contains("cb_1") && answer.contains("true"));

        OpenedPages.ddCall(web, "cb_2", "device.notification.confirm",
                "{\"title\":\"提示\",\"message\":\"确定提交吗？\",\"buttonLabels\":[\"提交\",\"再看看\"]}");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定提交吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("cb_2") && answer.matches("(?s).*buttonIndex\\W*1.*"));
    }
}
