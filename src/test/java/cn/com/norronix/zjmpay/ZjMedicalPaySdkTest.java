package cn.com.norronix.zjmpay;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import cn.com.norronix.zjessc.tools.ZjBiap;
import hc.mhis.paic.com.essclibrary.EsscWebActivity;

import cn.com.norronix.zjmpay.network.ZjMedicalPage;
import cn.com.norronix.zjmpay.thirdparty.dsbridge.DWebView;
import cn.com.norronix.zjmpay.ui.FunctionActivity;

import org.json.JSONObject;
import com.midanor.dzsbk.DzsbkHelper;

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
 * to the pay-code page, and the page's calls into the "EPSdk" bridge through the DSBridge web view;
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
    public void withoutPermissionsNoPageOpens() {
        Activity host = hostWith();
        ZjMedicalPaySDK.visitPage(host, b -> loading.append(b).append(';'), "1", "a", "s", ZjMedicalPage.getPayCode());
        assertEquals("false;", loading.toString());
        assertFalse(shadowOf(host).peekNextStartedActivity() != null
                && shadowOf(host).peekNextStartedActivity().getComponent() != null);
    }

    @Test
    public void thePagesPaymentsEndUnpaid() throws Exception {
        Activity host = hostWith(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ZjMedicalPaySDK.visitPage(host, b -> { }, "330100199001011234", "张三", "sn1", ZjMedicalPage.getPayCode());
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        ActivityController<FunctionActivity> controller = Robolectric.buildActivity(FunctionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        FunctionActivity screen = controller.get();
        DWebView web = screen.findViewById(R.id.webView);

        assertEquals("500 支付服务不可用", answer(web, "aliPay", "{\"orderInfo\":\"o1\",\"mode\":\"00\"}"));
        assertEquals("500 缺少参数[payInfo]", answer(web, "aliPay", "{}"));
        assertEquals("500 暂不支持微信支付", answer(web, "wechatPay", "{}"));
        assertEquals("500 参数不正确", answer(web, "unionPay", "{\"orderInfo\":\"o1\"}"));
        web.call("unionPay", "{\"data\":{\"orderInfo\":\"o1\",\"mode\":\"00\"},\"_dscbstub\":\"cbU\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        controller.pause().stop().destroy();
    }

    @Test
    public void thePageOpensTheCardSdkAndOtherAppsAndShowsItsRefresh() throws Exception {
        Activity host = hostWith(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ZjMedicalPaySDK.visitPage(host, b -> { }, "330100199001011234", "张三", "sn1", ZjMedicalPage.getPayCode());
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        ActivityController<FunctionActivity> controller = Robolectric.buildActivity(FunctionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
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

    /** Calls a bridge method as the page does and waits for its answer: "code message". */
    private static String answer(DWebView web, String method, String data) throws Exception {
        String stub = "cb" + method + data.length();
        web.call(method, "{\"data\":" + data + ",\"_dscbstub\":\"" + stub + "\"}");
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains(stub));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        String quoted = js.substring(js.indexOf("window." + stub + "(") + stub.length() + 8, js.lastIndexOf(");delete"));
        JSONObject result = new JSONObject(new JSONObject("{\"v\":" + quoted + "}").getString("v"));
        return result.getString("code") + " " + result.getString("message");
    }
}
