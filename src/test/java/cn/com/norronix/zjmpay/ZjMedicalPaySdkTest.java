package cn.com.norronix.zjmpay;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import cn.com.norronix.zjessc.tools.ZjBiap;
import cn.com.norronix.zjessc.tools.ZjEsscException;
import com.ali.zw.jupiter.page.OpenedPages;
import hc.mhis.paic.com.essclibrary.EsscWebActivity;

import cn.com.norronix.zjmpay.network.ZjMedicalHttp;
import cn.com.norronix.zjmpay.network.ZjMedicalPage;
import cn.com.norronix.zjmpay.thirdparty.dsbridge.DWebView;
import cn.com.norronix.zjmpay.ui.FunctionActivity;

import org.json.JSONObject;
import com.midanor.dzsbk.DzsbkHelper;
import com.midanor.dzsbk.callback.DzsbkSdkCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.PortalServer;

/**
 * The medical payment SDK as DzsbkHelper drives it, against the server stand-in: init, visitPage
 * to the pay-code page, and the page's calls into the "EPSdk" bridge through the DSBridge web view
 * (user, title, close, position, the card SDK's pages: its start, password check and closing);
 * no payment the page asks for passes (no Alipay or UnionPay service here, WeChat Pay unsupported).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZjMedicalPaySdkTest {
    private final StringBuilder loading = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        DzsbkHelper.init(RuntimeEnvironment.getApplication(), "3300000101", false);
    }

    private Activity hostWith(String... permissions) {
        Activity host = Robolectric.setupActivity(Activity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        return host;
    }

    @Test
    public void payCodePageOpensAfterTheTokenAndAnswersThePage() throws Exception {
        Activity host = hostWith(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ZjMedicalPaySDK.visitPage(host, b -> loading.append(b).append(';'), "330100199001011234", "张三", "sn1",
                ZjMedicalPage.getPayCode());
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("true;false;", loading.toString());

        Intent intent = shadowOf(host).getNextStartedActivity();
        FunctionActivity screen = Robolectric.buildActivity(FunctionActivity.class, intent).setup().get();
        DWebView web = screen.findViewById(R.id.webView);
        assertEquals(ZjMedicalPage.getPayCode(), shadowOf(web).getLastLoadedUrl());

        JSONObject user = new JSONObject(web.call("getUser", "{\"data\":null}"));
        assertEquals("330100199001011234", user.getString("idcard"));
        assertTrue(user.getString("ticket").startsWith("tk-"));
        assertEquals("3300000101", user.getString("channelNo"));
        assertEquals("sn1", user.getString("signNo"));

        web.call("setTitle", "{\"data\":\"医保支付\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("医保支付", ((TextView) screen.findViewById(R.id.titleTv)).getText().toString());

        web.call("close", "{\"data\":null}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void twoTokenRequestsAtOnceBothAnswer() throws Exception {
        StringBuilder answers = new StringBuilder();
        for (String call : new String[]{"a;", "b;"}) {
            ZjMedicalHttp.fetchToken("330100199001011234", "张三", new ZjMedicalHttp.Callback2<Void>() {
                public void onStart() {
                }

                public void onSuccess(Void result) {
                    answers.append(call);
                }

                public void onError(String code, ZjEsscException e) {
                    answers.append(code).append(call);
                }
            });
        }
        waitFor(() -> answers.indexOf("a;") >= 0 && answers.indexOf("b;") >= 0);
        assertEquals(4, answers.length());
    }

    @Test
    public void withoutPermissionsNoPageOpens() {
        Activity host = hostWith();
        ZjMedicalPaySDK.visitPage(host, b -> loading.append(b).append(';'), "1", "a", "s", ZjMedicalPage.getPayCode());
        assertEquals("false;", loading.toString());
        assertFalse(shadowOf(host).peekNextStartedActivity() != null
                && shadowOf(host).peekNextStartedActivity().getComponent() != null);
    }

    @Test
    public void thePagesPaymentsEndUnpaid() throws Exception {
        ActivityController<FunctionActivity> controller = payPage();
        FunctionActivity screen = controller.get();
        DWebView web = screen.findViewById(R.id.webView);

        assertEquals("500 支付服务不可用", answer(web, "aliPay", "{\"orderInfo\":\"o1\",\"mode\":\"00\"}"));
        assertEquals("500 缺少参数[payInfo]", answer(web, "aliPay", "{}"));
        assertEquals("500 暂不支持微信支付", answer(web, "wechatPay", "{}"));
        assertEquals("500 参数不正确", answer(web, "unionPay", "{\"orderInfo\":\"o1\"}"));
        web.call("unionPay", "{\"data\":{\"orderInfo\":\"o1\",\"mode\":\"00\"},\"_dscbstub\":\"cbU\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The page's calls come on the web view's bridge thread: the install question shows from there too.
        ShadowDialog.getLatestDialog().dismiss();
        Thread bridge = new Thread(() -> web.call("unionPay", "{\"data\":{\"orderInfo\":\"o2\",\"mode\":\"00\"},\"_dscbstub\":\"cbU2\"}"));
        bridge.start();
        bridge.join();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        controller.pause().stop().destroy();
    }

    @Test
    public void thePageOpensTheCardSdkAndOtherAppsAndShowsItsRefresh() throws Exception {
        ActivityController<FunctionActivity> controller = payPage();
        FunctionActivity screen = controller.get();
        DWebView web = screen.findViewById(R.id.webView);

        // This person holds one card: the card SDK opens its page with the page's sign at once.
        web.call("startEsscSdk", "{\"data\":{\"sign\":\"s9\"},\"_dscbstub\":\"cbE\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent card = shadowOf(screen).getNextStartedActivity();
        assertEquals(EsscWebActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(ZjBiap.getInstance().getMainUrl() + "?s9", card.getStringExtra("url"));
        assertEquals("500 No value for sign", answer(web, "startEsscSdk", "{}"));

        assertEquals("500 不支持该方式打开", answer(web, "openOtherApp", "\"weixin://dl/business\""));
        MenuItem refresh = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.refreshMenu);
        web.call("enableRefresh", "{\"data\":\"true\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(refresh.isVisible());
        web.call("enableRefresh", "{\"data\":\"false\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(refresh.isVisible());
        controller.pause().stop().destroy();
    }

    @Test
    public void thePageGetsThePhonesPositionOrWhyNot() throws Exception {
        ActivityController<FunctionActivity> controller = payPage();
        DWebView web = controller.get().findViewById(R.id.webView);
        assertEquals("4 no position", answer(web, "getLocation", "null"));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        web.call("getLocation", "{\"data\":null,\"_dscbstub\":\"cbLoc\"}");
        JSONObject place = reply(web, "cbLoc").getJSONObject("body");
        assertEquals(30.27, place.getDouble("latitude"), 1e-9);
        assertEquals(120.15, place.getDouble("longitude"), 1e-9);
        controller.pause().stop().destroy();
    }

    @Test
    public void thePasswordCheckEndsAtItsResultAndThePageClosesTheCardSdk() throws Exception {
        ActivityController<FunctionActivity> controller = payPage();
        FunctionActivity screen = controller.get();
        DWebView web = screen.findViewById(R.id.webView);

        // The password check opens the card SDK's password page; its pass (009) ends the call and the SDK.
        web.call("validatePwd", "{\"data\":{\"sign\":\"pw\"},\"_dscbstub\":\"cbPwd\"}");
        ActivityController<EsscWebActivity> pwd = cardPage(screen);
        assertEquals(ZjBiap.getInstance().getPwdValidate() + "?pw", pwd.get().getIntent().getStringExtra("url"));
        OpenedPages.scriptCalls(pwd.get(), "EsscSDK", "onResult", "{\"actionType\":\"009\",\"busiSeq\":\"b1\"}");
        JSONObject passed = reply(web, "cbPwd");
        assertEquals("b1", passed.getJSONObject("body").getString("busiSeq"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("delete window.cbPwd"));
        assertTrue(pwd.get().isFinishing());
        pwd.pause().stop().destroy();

        // Opened as the card SDK, the same result leaves the call and the card page open, until the page closes it.
        web.call("startEsscSdk", "{\"data\":{\"sign\":\"s9\"},\"_dscbstub\":\"cbCard\"}");
        ActivityController<EsscWebActivity> card = cardPage(screen);
        OpenedPages.scriptCalls(card.get(), "EsscSDK", "onResult", "{\"actionType\":\"009\"}");
        assertEquals("200", reply(web, "cbCard").getString("code"));
        assertFalse(shadowOf(web).getLastEvaluatedJavascript().contains("delete window.cbCard"));
        assertFalse(card.get().isFinishing());
        web.call("closeEsscSdk", "{\"data\":null}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(card.get().isFinishing());
        card.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void theCardPagesResultsReachTheHostsCardCallback() throws Exception {
        StringBuilder host = new StringBuilder();
        // As the medical card's bridge screen (ZheliyiBridgeActivity) sets it.
        DzsbkHelper.setMedicalSdkDzsbkCallBack(new DzsbkSdkCallback() {
            public void onLoading() {
            }

            public void onBindCard(String signNo) {
                host.append("bind:").append(signNo).append(';');
            }

            public void onUnbindCard() {
                host.append("unbind;");
            }

            public void handleScene() {
                host.append("scene;");
            }

            public void onError(String code, Exception e) {
                host.append("error:").append(code).append(';');
            }
        });
        ActivityController<FunctionActivity> controller = payPage();
        DWebView web = controller.get().findViewById(R.id.webView);
        web.call("startEsscSdk", "{\"data\":{\"sign\":\"s9\"},\"_dscbstub\":\"cbCard\"}");
        ActivityController<EsscWebActivity> card = cardPage(controller.get());
        // Signed (with its number), cancelled, signed without a number, a scene's end, and a kind the host does not know.
        for (String result : new String[]{"{\"actionType\":\"001\",\"signNo\":\"n7\"}", "{\"actionType\":\"003\"}",
                "{\"actionType\":\"002\"}", "{\"actionType\":\"019\"}", "{\"actionType\":\"007\"}"}) {
            OpenedPages.scriptCalls(card.get(), "EsscSDK", "onResult", result);
        }
        assertEquals("bind:n7;unbind;error:100;scene;", host.toString());
        card.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    /** The host's card callback is the payment SDK's, process-wide. */
    @After
    public void dropHostCallback() {
        ZjMedicalPaySDK.setSdkInternalCallBack(null);
    }

    /** Calls a bridge method as the page does and waits for its answer: "code message". */
    private static String answer(DWebView web, String method, String data) throws Exception {
        String stub = "cb" + method + data.length();
        web.call(method, "{\"data\":" + data + ",\"_dscbstub\":\"" + stub + "\"}");
        JSONObject result = reply(web, stub);
        return result.getString("code") + " " + result.getString("message");
    }

    /** Waits for the page's callback stub to be answered and gives the answer. */
    private static JSONObject reply(DWebView web, String stub) throws Exception {
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains(stub));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        String quoted = js.substring(js.indexOf("window." + stub + "(") + stub.length() + 8, js.lastIndexOf(");"));
        return new JSONObject(new JSONObject("{\"v\":" + quoted + "}").getString("v"));
    }

    /** The pay-code page as DzsbkHelper's visitPage opens it, with the permissions it asks for. */
    private ActivityController<FunctionActivity> payPage() throws Exception {
        Activity host = hostWith(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ZjMedicalPaySDK.visitPage(host, b -> { }, "330100199001011234", "张三", "sn1", ZjMedicalPage.getPayCode());
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(FunctionActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    /** The card SDK's page as the bridge opens it. */
    private static ActivityController<EsscWebActivity> cardPage(FunctionActivity from) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(EsscWebActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }
}
