package com.alibaba.jupiter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.ali.zw.jupiter.page.JupiterBaseActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.PortalServer;

/**
 * The JS-APIs of the table that zw_jsapi_config names, as a page the app opened calls them
 * (zlbCall with the API's name): the bridge hands each to its plugin and the answer goes back to
 * the page; a confirm answers with the button the user tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class PagePluginTest {

    private Application app;
    private WebView web;
    private ShadowWebView shadow;
    private String token;
    private int calls;

    @Before
    public void openPage() throws Exception {
        PortalServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        String url = PortalServer.baseUrl() + "/h5/guide/1";
        ((IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName()))
                .startUrl(app, url, null);
        Intent started = null;
        for (int i = 0; i < 1000 && started == null; i++) { // the start runs on its own thread
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull("a page was opened", started);
        JupiterBaseActivity page = Robolectric.buildActivity(JupiterBaseActivity.Main.class, started).setup().get();
        web = find(page.getWindow().getDecorView());
        shadow = shadowOf(web);
        shadow.getWebViewClient().onPageStarted(web, url, null);
        Matcher m = Pattern.compile("var token = '(bridge_token_\\d+)'").matcher(shadow.getLastEvaluatedJavascript());
        assertTrue(m.find());
        token = m.group(1);
    }

    @Test
    public void pageStoresCopiesAndConfirms() {
        assertTrue(call("setLocalStorage", new JSONObject().fluentPut("key", "draft").fluentPut("value", "申请表草稿"))
                .getBooleanValue("success"));
        assertEquals("申请表草稿", call("getLocalStorage", new JSONObject().fluentPut("key", "draft"))
                .getJSONObject("data").getString("draft"));

        assertTrue(call("setClipboardData", new JSONObject().fluentPut("text", "ZX20261209001")).getBooleanValue("success"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZX20261209001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        String confirm = send("confirm", new JSONObject().fluentPut("title", "提示").fluentPut("message", "确定提交吗？")
                .fluentPut("buttonLabels", new JSONArray().fluentAdd("提交").fluentAdd("再看看")));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定提交吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answer(confirm).getJSONObject("data").getIntValue("buttonIndex"));
    }

    /** Sends the page's call; returns its clientId. */
    private String send(String api, JSONObject params) {
        String clientId = "c_" + (++calls);
        JSONObject msg = new JSONObject().fluentPut("func", "zlbCall").fluentPut("clientId", clientId)
                .fluentPut("param", new JSONObject().fluentPut("handlerName", api).fluentPut("params", params));
        shadow.getWebChromeClient().onConsoleMessage(new ConsoleMessage(token + "h5container.message: "
                + msg.toJSONString(), web.getUrl(), 1, ConsoleMessage.MessageLevel.LOG));
        shadowOf(Looper.getMainLooper()).idle();
        return clientId;
    }

    /** The answer the page got for clientId, last. */
    private JSONObject answer(String clientId) {
        Matcher reply = Pattern.compile("AlipayJSBridge._invokeJS\\((\".*\")\\)").matcher(shadow.getLastEvaluatedJavascript());
        assertTrue(shadow.getLastEvaluatedJavascript(), reply.find());
        JSONObject back = JSON.parseObject(JSON.parseObject(reply.group(1), String.class));
        assertEquals(clientId, back.getString("clientId"));
        return back.getJSONObject("param");
    }

    private JSONObject call(String api, JSONObject params) {
        return answer(send(api, params));
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
