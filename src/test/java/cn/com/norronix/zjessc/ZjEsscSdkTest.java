package cn.com.norronix.zjessc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronix.zjessc.callback.SdkCallBack;
import cn.com.norronix.zjessc.tools.ZjBiap;
import cn.com.norronix.zjessc.tools.ZjEsscException;
import cn.com.norronix.zjessc.ui.FunctionActivity;
import cn.com.norronix.zjessc.widget.RadioAreaView;

import com.sun.net.httpserver.HttpServer;

import hc.mhis.paic.com.essclibrary.EsscWebActivity;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The card SDK as the host starts it (DzsbkHelper.init, then startSdk). Its placeholder server is
 * reached through a local HTTP proxy that answers each endpoint.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZjEsscSdkTest {
    private HttpServer server;
    private final Map<String, String> answers = new HashMap<>();
    private final StringBuilder log = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = answers.getOrDefault(path.substring(path.lastIndexOf('/') + 1), "{\"success\":true,\"body\":{}}");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        ZjEsscSDK.init(false, RuntimeEnvironment.getApplication(), "3300000101");
        waitFor(() -> ZjEsscSDK.getConfig() != null);
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private interface Cond {
        boolean ok();
    }

    private static void waitFor(Cond cond) throws InterruptedException {
        for (int i = 0; i < 200 && !cond.ok(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(cond.ok());
    }

    private SdkCallBack callBack() {
        return new SdkCallBack() {
            @Override
            public void onResult(String s) {
                log.append("result:").append(s);
            }

            @Override
            public void onLoading(boolean b) {
                log.append("loading:").append(b).append(';');
            }

            @Override
            public void onError(String code, ZjEsscException e) {
                log.append("error:").append(code);
            }
        };
    }

    @Test
    public void severalAreasAreOfferedAndTheChosenSignOpensThePage() throws Exception {
        answers.put("sdkToken", "{\"success\":true,\"body\":{\"token\":\"tk\"}}");
        answers.put("validateSign", "{\"success\":true,\"body\":{\"type\":\"0\",\"list\":["
                + "{\"aab301\":\"330100\",\"aab302\":\"杭州\",\"code\":\"1\",\"signInfo\":\"s-hz\"},"
                + "{\"aab301\":\"330200\",\"aab302\":\"宁波\",\"code\":\"1\",\"signInfo\":\"s-nb\"}]}}");
        Activity host = Robolectric.setupActivity(Activity.class);
        String main = ZjBiap.getInstance().getMainUrl();
        ZjEsscSDK.startSdk(host, "330100199001011234", "张三", main, "s0", callBack());
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("loading:true;loading:false;", log.toString());
        assertEquals("tk", ZjEsscSDK.getConfig().token);

        Intent picker = shadowOf(host).getNextStartedActivity();
        FunctionActivity screen = Robolectric.buildActivity(FunctionActivity.class, picker).setup().get();
        TextView prompt = screen.findViewById(R.id.promptTv);
        assertEquals("您有2社保卡，请选择1张", prompt.getText().toString());
        ViewGroup areas = screen.findViewById(R.id.areaLl);
        RadioAreaView ningbo = (RadioAreaView) areas.getChildAt(1);
        ningbo.performClick();
        screen.findViewById(R.id.submitBtn).performClick();

        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(EsscWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(main + "?s-nb", page.getStringExtra("url"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRequiredUpdateRefusesEveryStart() throws Exception {
        answers.put("validVesion", "{\"success\":false,\"code\":\"-100\",\"message\":\"请升级\"}");
        ZjEsscSDK.clearVersion();
        cn.com.norronix.zjessc.tools.AsyncNetUtils.checkVersion();
        waitFor(() -> ZjEsscSDK.getConfig().needVersionUpdate);
        ZjEsscSDK.startSdk(Robolectric.setupActivity(Activity.class), "1", "a", "p", "s", callBack());
        assertEquals("error:505", log.toString());
        ZjEsscSDK.getConfig().needVersionUpdate = false;
        ZjEsscSDK.getConfig().versionUpdateMsg = null;
    }
}
