package com.alibaba.jupiter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;

/**
 * The dialog JS-APIs as a page calls them: an alert answers its button, a prompt answers the
 * button and the text typed, the preloader shows the page's text until it is hidden, share
 * opens the share sheet (its copy-link copies the page's link) and directShare goes straight to
 * the channel the page names.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogPluginTest {

    private OpenedPages.H5Page h5;
    private Application app;

    @Before
    public void openPage() throws Exception {
        PortalServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        h5 = new OpenedPages.H5Page(app, PortalServer.baseUrl() + "/h5/guide/1");
    }

    @After
    public void hidePreloader() {
        h5.call("hidePreloader", new JSONObject());
    }

    @Test
    public void alertAndPromptAnswerTheUsersButtonAndText() {
        String alert = h5.send("alert", new JSONObject().fluentPut("title", "提示").fluentPut("message", "材料已提交")
                .fluentPut("buttonName", "知道了"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("材料已提交", shadowOf(dialog).getMessage().toString());
        assertEquals("知道了", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, h5.answer(alert).getJSONObject("data").getIntValue("buttonIndex"));

        String prompt = h5.send("prompt", new JSONObject().fluentPut("title", "备注").fluentPut("message", "请填写备注")
                .fluentPut("placeholder", "备注内容").fluentPut("confirmButton", "提交"));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = dialog.findViewById(R.id.etName);
        assertEquals("备注内容", input.getHint().toString());
        input.setText("请尽快办理");
        assertEquals("提交", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject typed = h5.answer(prompt).getJSONObject("data");
        assertEquals(1, typed.getIntValue("buttonIndex"));
        assertEquals("请尽快办理", typed.getString("value"));

        assertEquals(1, h5.call("prompt", new JSONObject().fluentPut("inputType", "date")).getIntValue("errorCode"));
    }

    @Test
    public void preloaderShowsThePagesTextUntilHidden() {
        assertEquals("true", h5.call("showPreloader", new JSONObject().fluentPut("text", "正在提交").fluentPut("showIcon", true))
                .getJSONObject("data").getString("result"));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("正在提交", ((TextView) loading.findViewById(R.id.tv_text)).getText().toString());
        assertTrue(h5.call("hidePreloader", new JSONObject()).getBooleanValue("success"));
        assertFalse(loading.isShowing());
        assertEquals(1, h5.call("showPreloader", new JSONObject().fluentPut("text", "正在提交")).getIntValue("errorCode"));
    }

    @Test
    public void shareSheetAndDirectShareGoToTheChosenChannel() {
        String link = PortalServer.baseUrl() + "/h5/guide/1?from=share";
        h5.send("share", new JSONObject().fluentPut("title", "办事指南").fluentPut("content", "公积金提取").fluentPut("url", link));
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(app.getResources().getIdentifier("rl_share_link", "id", app.getPackageName())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        h5.send("directShare", new JSONObject().fluentPut("channel", "wechat").fluentPut("title", "办事指南").fluentPut("url", link));
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(1001, h5.call("directShare", new JSONObject().fluentPut("channel", "qq").fluentPut("url", link)).getIntValue("errorCode"));
        assertEquals(2, h5.call("directShare", new JSONObject().fluentPut("url", link)).getIntValue("errorCode"));
    }
}
