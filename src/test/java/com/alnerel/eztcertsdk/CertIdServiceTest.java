package com.alnerel.eztcertsdk;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.external.certid.service.ICertIdService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alnerel.eztcertsdk.activity.EZTActivity;
import com.alnerel.eztcertsdk.bean.ConfigeInfo;
import com.alnerel.eztcertsdk.optionCertByApi.interfaceimp.EZTLPCertificate;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;

/**
 * The legal-person certificate SDK as the host reaches it: ICertIdService from the service bus
 * initialises the secure core, links the user's account (server stand-in) and runs the operation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CertIdServiceTest {
    private ICertIdService service;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        service = ServiceManager.getInstance().getService(ICertIdService.class.getName());
        host = Robolectric.setupActivity(Activity.class);
        // The SDK keeps the activity it first ran in (one per process) and starts its pages from it.
        EZTLPCertificate.setInstance(null);
    }

    /** The SDK lets go of this test's activity, so later tests' certificate pages start from their own screen. */
    @After
    public void releaseTheSdksActivity() {
        EZTLPCertificate.setInstance(null);
    }

    private static Map<String, Object> user(String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", "u1001");
        params.put("name", name);
        params.put("userType", "1");
        params.put("env", "0");
        params.put("idNum", "330106199001011234");
        params.put("phone", "13900000000");
        return params;
    }

    @Test
    public void linkedUserOpensTheCertificatePageOfTheOperation() throws Exception {
        service.init(user("张三"));
        List<Boolean> results = new ArrayList<>();
        service.openCertPage(host, results::add);
        waitFor(() -> !results.isEmpty());
        assertTrue(results.get(0));

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(EZTActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("openCert", ((ConfigeInfo) intent.getSerializableExtra("ConfigeInfo")).getOptionType());
        EZTActivity page = Robolectric.buildActivity(EZTActivity.class, intent).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.ezt_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(PortalServer.baseUrl() + "/h5/ezt/index.html#/openCert?userId=u1001"));
    }

    @Test
    public void unlinkedUserIsToldOfTheFailureAndSignedCallsNeedTheSdkSecret() throws Exception {
        service.init(user("李四"));
        List<Boolean> results = new ArrayList<>();
        service.openCertPage(host, results::add);
        waitFor(() -> !results.isEmpty());
        assertFalse(results.get(0));
        assertEquals("系统错误，请稍后重试", ShadowToast.getTextOfLatestToast());

        // A linked user asks for the certificate list: with the SDK's signature the call is
        // allowed and the empty local store answers; with another secret it is refused.
        service.init(user("张三"));
        List<Map> answers = new ArrayList<>();
        service.processData(host, "getCertList", request("YOUR_APP_SECRET"), answers::add);
        waitFor(() -> !answers.isEmpty());
        assertEquals("success", answers.get(0).get("rslt"));
        assertEquals("无可用证书", answers.get(0).get("errorMsg"));

        service.processData(host, "getCertList", request("another secret"), answers::add);
        waitFor(() -> answers.size() > 1);
        assertEquals("fail", answers.get(1).get("rslt"));
        assertEquals("签名校验失败", answers.get(1).get("errorMsg"));
    }

    @Test
    public void thePagesFaceCheckRunsOnTheHostsFaceServiceAndItsResultClosesThePage() throws Exception {
        service.init(user("张三"));
        List<Boolean> results = new ArrayList<>();
        service.openCertPage(host, results::add);
        waitFor(() -> !results.isEmpty());
        ActivityController<EZTActivity> controller = Robolectric.buildActivity(EZTActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        WebView web = controller.get().findViewById(R.id.ezt_webview);
        Object bridge = shadowOf(web).getJavascriptInterface("EZTSafeBridge");

        // The page asks for the agent's face check: the host's face service answers (no face is
        // checked here) and the answer goes back to the page.
        page(bridge, "requestCheckFace", "{\"requestCheckFace\":{\"name\":\"张三\",\"idNum\":\"330106199001011234\"}}");
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(web).getLastEvaluatedJavascript();
            return js != null && js.startsWith("window.eztFaceResult");
        });
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\\\"status\\\":false"));

        page(bridge, "result", "{\"rslt\":\"success\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    /** A call of the page's JS object. */
    private static void page(Object bridge, String name, String json) throws Exception {
        Method call = bridge.getClass().getMethod(name, String.class);
        call.setAccessible(true);
        call.invoke(bridge, json);
    }

    /** The page's request: the app id, the time, its MD5 signature and the data. */
    private static String request(String secret) throws Exception {
        String time = String.valueOf(System.currentTimeMillis());
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("eztAppAndroid" + time + secret).getBytes(StandardCharsets.UTF_8));
        return new JSONObject().fluentPut("appid", "eztAppAndroid").fluentPut("time", time)
                .fluentPut("hashdata", String.format("%032x", new BigInteger(1, md5)))
                .fluentPut("data", new JSONObject().fluentPut("serialNum", "")).toJSONString();
    }
}
