package com.ali.zw.jupiter.hybrid.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.jupiter.page.JupiterBaseActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.PortalServer;

/**
 * A page's JS-API calls (zlbCall, as the bridge script sends them) on a page the app opened: the
 * bridge extension hands each to the plugin group ZlbJSApi registered and the answer goes back to
 * the page; a plugin that starts a screen (sign-in) answers once that screen's result is back.
 */
@RunWith(RobolectricTestRunner.class)
public class PageJsApiTest {

    private Activity page;
    private WebView web;
    private ShadowWebView shadow;
    private String token;
    private int calls;

    @Before
    public void openPage() throws Exception {
        PortalServer.ensureStarted();
        AccountHelper.accessToken = "";
        AccountHelper.accountType = AccountHelper.TYPE_VISITOR;
        Application app = RuntimeEnvironment.getApplication();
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
        page = Robolectric.buildActivity(JupiterBaseActivity.Main.class, started).setup().get();
        web = OpenedPages.view(page, WebView.class);
        shadow = shadowOf(web);
        shadow.getWebViewClient().onPageStarted(web, url, null);
        Matcher m = Pattern.compile("var token = '(bridge_token_\\d+)'").matcher(shadow.getLastEvaluatedJavascript());
        assertTrue(m.find());
        token = m.group(1);
    }

    @After
    public void signOut() {
        AccountHelper.accessToken = "";
        AccountHelper.userId = "";
    }

    /** Sends the page's call; returns its clientId. */
    private String send(String handler, JSONObject params) {
        String clientId = "c_" + (++calls);
        JSONObject msg = new JSONObject().fluentPut("func", "zlbCall").fluentPut("clientId", clientId)
                .fluentPut("param", new JSONObject().fluentPut("handlerName", handler).fluentPut("params", params));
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

    private JSONObject call(String handler, JSONObject params) {
        return answer(send(handler, params));
    }

    @Test
    public void signInAskedByThePageAnswersWhenTheLoginScreenReturns() {
        JSONObject type = call("biz.user.getUserType", new JSONObject());
        assertFalse(type.getBooleanValue("success"));
        assertEquals("尚未登录", type.getString("errorMessage"));

        String login = send("biz.user.login", new JSONObject());
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        AccountHelper.accessToken = "t-page"; // the login screen signed the user in
        AccountHelper.accountType = AccountHelper.TYPE_PERSON;
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject signedIn = answer(login);
        assertTrue(signedIn.getBooleanValue("success"));
        assertEquals("t-page", signedIn.getJSONObject("data").getString("token"));

        assertEquals(1, call("biz.user.getUserType", new JSONObject()).getJSONObject("data").getIntValue("userType"));
        assertEquals("已经登录了", call("biz.user.login", new JSONObject()).getString("errorMessage"));
    }

    @Test
    public void localStorageKeepsEachAccountsValuesApart() {
        AccountHelper.userId = "42";
        assertTrue(call("util.localStorage.setItem", new JSONObject().fluentPut("key", "draft").fluentPut("value", "x"))
                .getBooleanValue("success"));
        assertEquals("x", call("util.localStorage.getItem", new JSONObject().fluentPut("key", "draft"))
                .getJSONObject("data").getString("draft"));
        AccountHelper.userId = "43";
        assertEquals("", call("util.localStorage.getItem", new JSONObject().fluentPut("key", "draft"))
                .getJSONObject("data").getString("draft"));
        AccountHelper.userId = "42";
        call("util.localStorage.removeItem", new JSONObject().fluentPut("key", "draft"));
        assertEquals("", call("util.localStorage.getItem", new JSONObject().fluentPut("key", "draft"))
                .getJSONObject("data").getString("draft"));
    }

    @Test
    public void callsThatNameNoPluginOrActionAreRefused() {
        assertEquals(3, call("biz.nosuch.open", new JSONObject()).getIntValue("errorCode"));
        assertEquals(2, call("", new JSONObject()).getIntValue("errorCode"));
        JSONObject action = call("biz.telephone.fax", new JSONObject());
        assertFalse(action.getBooleanValue("success"));
        assertEquals("不支持的方法: fax", action.getString("errorMessage"));

        assertTrue(call("biz.telephone.call", new JSONObject().fluentPut("corpId", "12345")).getBooleanValue("success"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());
    }

    @Test
    public void clipboardAndInstalledAppsAnswerFromTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(call("biz.clipboardData.setData", new JSONObject().fluentPut("text", "S002")).getBooleanValue("success"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("S002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        JSONObject apps = call("device.launcher.checkInstalledApps", new JSONObject()
                .fluentPut("apps", new JSONArray().fluentAdd("com.example.none").fluentAdd(app.getPackageName())));
        assertEquals(new JSONArray().fluentAdd(app.getPackageName()), apps.getJSONObject("data").getJSONArray("installed"));
        JSONObject none = call("device.launcher.checkInstalledApps", new JSONObject()
                .fluentPut("apps", new JSONArray().fluentAdd("com.example.none")));
        assertFalse(none.getBooleanValue("success"));
    }

    @Test
    public void pagesOwnShareItemCopiesTheAddressItGave() {
        Application app = RuntimeEnvironment.getApplication();
        String address = PortalServer.baseUrl() + "/h5/guide/1?from=share";
        send("biz.navigation.setMenu", new JSONObject().fluentPut("items", new JSONArray()
                .fluentAdd(new JSONObject().fluentPut("type", "share").fluentPut("url", address))));
        ViewGroup menu = page.findViewById(id(app, "menu_two"));
        assertEquals(1, menu.getChildCount());
        menu.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(id(app, "rl_share_link")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static int id(Application app, String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
