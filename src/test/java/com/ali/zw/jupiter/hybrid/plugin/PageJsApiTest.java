package com.ali.zw.jupiter.hybrid.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * A page's JS-API calls (zlbCall, as the bridge script sends them) on a page the app opened: the
 * bridge extension hands each to the plugin group ZlbJSApi registered and the answer goes back to
 * the page; a plugin that starts a screen (sign-in) answers once that screen's result is back.
 */
@RunWith(RobolectricTestRunner.class)
public class PageJsApiTest {

    private OpenedPages.H5Page h5;
    private Activity page;

    @Before
    public void openPage() throws Exception {
        PortalServer.ensureStarted();
        AccountHelper.accessToken = "";
        AccountHelper.accountType = AccountHelper.TYPE_VISITOR;
        Application app = RuntimeEnvironment.getApplication();
        String url = PortalServer.baseUrl() + "/h5/guide/1";
        h5 = new OpenedPages.H5Page(app, url);
        page = h5.page;
    }

    @After
    public void signOut() {
        AccountHelper.accessToken = "";
        AccountHelper.userId = "";
        SignedIn.out(); // the app's user manager goes with the app
    }

    @Test
    public void signInAskedByThePageAnswersWhenTheLoginScreenReturns() {
        JSONObject type = h5.call("biz.user.getUserType", new JSONObject());
        assertFalse(type.getBooleanValue("success"));
        assertEquals("尚未登录", type.getString("errorMessage"));

        String login = h5.send("biz.user.login", new JSONObject());
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        AccountHelper.accessToken = "t-page"; // the login screen signed the user in
        AccountHelper.accountType = AccountHelper.TYPE_PERSON;
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject signedIn = h5.answer(login);
        assertTrue(signedIn.getBooleanValue("success"));
        assertEquals("t-page", signedIn.getJSONObject("data").getString("token"));

        assertEquals(1, h5.call("biz.user.getUserType", new JSONObject()).getJSONObject("data").getIntValue("userType"));
        assertEquals("已经登录了", h5.call("biz.user.login", new JSONObject()).getString("errorMessage"));
    }

    @Test
    public void localStorageKeepsEachAccountsValuesApart() {
        AccountHelper.userId = "42";
        assertTrue(h5.call("util.localStorage.setItem", new JSONObject().fluentPut("key", "draft").fluentPut("value", "x"))
                .getBooleanValue("success"));
        assertEquals("x", h5.call("util.localStorage.getItem", new JSONObject().fluentPut("key", "draft"))
                .getJSONObject("data").getString("draft"));
        AccountHelper.userId = "43";
        assertEquals("", h5.call("util.localStorage.getItem", new JSONObject().fluentPut("key", "draft"))
                .getJSONObject("data").getString("draft"));
        AccountHelper.userId = "42";
        h5.call("util.localStorage.removeItem", new JSONObject().fluentPut("key", "draft"));
        assertEquals("", h5.call("util.localStorage.getItem", new JSONObject().fluentPut("key", "draft"))
                .getJSONObject("data").getString("draft"));
    }

    @Test
    public void callsThatNameNoPluginOrActionAreRefused() {
        assertEquals(3, h5.call("biz.nosuch.open", new JSONObject()).getIntValue("errorCode"));
        assertEquals(2, h5.call("", new JSONObject()).getIntValue("errorCode"));
        JSONObject action = h5.call("biz.telephone.fax", new JSONObject());
        assertFalse(action.getBooleanValue("success"));
        assertEquals("不支持的方法: fax", action.getString("errorMessage"));

        assertTrue(h5.call("biz.telephone.call", new JSONObject().fluentPut("corpId", "12345")).getBooleanValue("success"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());
    }

    @Test
    public void clipboardAndInstalledAppsAnswerFromTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(h5.call("biz.clipboardData.setData", new JSONObject().fluentPut("text", "S002")).getBooleanValue("success"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("S002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        JSONObject apps = h5.call("device.launcher.checkInstalledApps", new JSONObject()
                .fluentPut("apps", new JSONArray().fluentAdd("com.example.none").fluentAdd(app.getPackageName())));
        assertEquals(new JSONArray().fluentAdd(app.getPackageName()), apps.getJSONObject("data").getJSONArray("installed"));
        JSONObject none = h5.call("device.launcher.checkInstalledApps", new JSONObject()
                .fluentPut("apps", new JSONArray().fluentAdd("com.example.none")));
        assertFalse(none.getBooleanValue("success"));
    }

    @Test
    public void pagesOwnShareItemCopiesTheAddressItGave() {
        Application app = RuntimeEnvironment.getApplication();
        String address = PortalServer.baseUrl() + "/h5/guide/1?from=share";
        h5.send("biz.navigation.setMenu", new JSONObject().fluentPut("items", new JSONArray()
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
