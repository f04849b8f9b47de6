package com.alibaba.jupiter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The JS-APIs of the table that zw_jsapi_config names, as a page the app opened calls them
 * (zlbCall with the API's name): the bridge hands each to its plugin and the answer goes back to
 * the page; a confirm answers with the button the user tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class PagePluginTest {

    private OpenedPages.H5Page h5;
    private Application app;

    @Before
    public void openPage() throws Exception {
        PortalServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        String url = PortalServer.baseUrl() + "/h5/guide/1";
        h5 = new OpenedPages.H5Page(app, url);
    }

    @Test
    public void pageStoresCopiesAndConfirms() {
        assertTrue(h5.call("setLocalStorage", new JSONObject().fluentPut("key", "draft").fluentPut("value", "申请表草稿"))
                .getBooleanValue("success"));
        assertEquals("申请表草稿", h5.call("getLocalStorage", new JSONObject().fluentPut("key", "draft"))
                .getJSONObject("data").getString("draft"));

        assertTrue(h5.call("setClipboardData", new JSONObject().fluentPut("text", "ZX20261209001")).getBooleanValue("success"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZX20261209001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        String confirm = h5.send("confirm", new JSONObject().fluentPut("title", "提示").fluentPut("message", "确定提交吗？")
                .fluentPut("buttonLabels", new JSONArray().fluentAdd("提交").fluentAdd("再看看")));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定提交吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, h5.answer(confirm).getJSONObject("data").getIntValue("buttonIndex"));
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
