package com.ali.zw.jupiter.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ConsoleMessage;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.router.RouteActivity;
import com.ali.zw.jupiter.view.NebulaTitleBar;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * An H5 page opened the way the program opens one (zwfw://webview?h5Url=...: RouteActivity,
 * OpenH5Util, the router, IJupiterService.startUrl, the Ariver start, JupiterBaseActivity$Main)
 * loads the server stand-in's page in the container's web view, and the page's JS-API call
 * (zlbCall biz.navigation.setTitle) goes through the bridge to the plugin and back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class JupiterPageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void routerUrlOpensThePageAndItsJsApiCallIsAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String page = PortalServer.baseUrl() + "/h5/zlb/title?title=guide";
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("zwfw://webview?h5Url=" + Uri.encode(page)))).setup();
        Intent started = null;
        for (int i = 0; i < 300 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(10);
            }
        }
        assertNotNull("a page was opened", started);
        assertEquals(JupiterBaseActivity.Main.class.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(JupiterBaseActivity.Main.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        android.webkit.WebView web = OpenedPages.view(activity, android.webkit.WebView.class);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(page, ((JupiterBaseActivity) activity).mApp.getActivePage().getRender().getCurrentUri());
        shadow.getWebViewClient().onPageStarted(web, page, null); // the web view starts the page
        Matcher token = Pattern.compile("var token = '(bridge_token_\\d+)'").matcher(shadow.getLastEvaluatedJavascript());
        assertTrue("the bridge script is in the page", token.find());

        // the call the served page makes once the bridge is ready, as the bridge script sends it
        String html;
        try (InputStream in = new URL(page).openStream()) {
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        Matcher call = Pattern.compile("AlipayJSBridge.call\\('(\\w+)', (\\{.*\\}), function").matcher(html);
        assertTrue(call.find());
        JSONObject msg = new JSONObject().fluentPut("func", call.group(1))
                .fluentPut("param", JSON.parseObject(call.group(2))).fluentPut("clientId", "7_1");
        shadow.getWebChromeClient().onConsoleMessage(new ConsoleMessage(token.group(1) + "h5container.message: "
                + msg.toJSONString(), page, 1, ConsoleMessage.MessageLevel.LOG));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("guide", OpenedPages.view(activity, NebulaTitleBar.class).getTitle().toString());
        String answer = shadow.getLastEvaluatedJavascript();
        Matcher reply = Pattern.compile("AlipayJSBridge._invokeJS\\((\".*\")\\)").matcher(answer);
        assertTrue(answer, reply.find());
        JSONObject back = JSON.parseObject(JSON.parseObject(reply.group(1), String.class));
        assertEquals("7_1", back.getString("clientId"));
        assertEquals("callback", back.getString("msgType"));
        assertEquals(Boolean.TRUE, back.getJSONObject("param").getBoolean("success"));
        assertEquals("biz.navigation.setTitle", back.getJSONObject("param").getString("jupiter_ext"));
    }

    /**
     * Links a page follows (JupiterHelper's interception): other apps' schemes go to those apps (an app link asks a signed-out user to sign in first), a
     * business's back address closes the page, a plain link loads in the page.
     */
    @Test
    public void pageLinksToOtherAppsLeaveThePageAndBackAddressesCloseIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String page = PortalServer.baseUrl() + "/h5/guide/1";
        ((IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName()))
                .startUrl(app, page, null);
        Intent started = null;
        for (int i = 0; i < 300 && started == null; i++) {
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull("a page was opened", started);
        Activity activity = Robolectric.buildActivity(JupiterBaseActivity.Main.class, started).setup().get();
        android.webkit.WebView web = OpenedPages.view(activity, android.webkit.WebView.class);
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();

        for (String link : new String[]{"alipays://platformapi/startapp?appId=20000067", "weixin://dl/business",
                "upwrp://pay", "dingtalk://dingtalkclient/page/link"}) {
            assertTrue(link, client.shouldOverrideUrlLoading(web, link));
            Intent out = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, out.getAction());
            assertEquals(link, out.getDataString());
        }
        AccountHelper.accessToken = ""; // an app link of a signed-out user asks for sign-in first
        assertTrue(client.shouldOverrideUrlLoading(web, "schema://openApp?package=com.example.app"));
        assertEquals(LoginActivity.intentForBackIndex(app).getComponent(), shadowOf(app).getNextStartedActivity().getComponent());
        Hybrid.isNeedLogin = false;
        assertFalse(client.shouldOverrideUrlLoading(web, PortalServer.baseUrl() + "/h5/guide/2"));
        assertFalse(activity.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(web, "http://app.portal.example/GO2App"));
        assertTrue(activity.isFinishing());
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
