package ph.a;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebViewClient;

import com.melvinix.securecore.interfaces.OriginInterfaces.SM2;
import com.melvinix.securecore.utils.HextoString;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.util.Base64;

import cn.com.norronix.Await;
import ph.b.SafeCoreListen;

/** The PH SDK's page bridge (SafeBridge.jsInit), called as its page calls it, through the bridge's queue. */
@RunWith(RobolectricTestRunner.class)
public class SafeBridgeTest {

    private static String call(BridgeWebView web, String id, String handler, String data) throws Exception {
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "ddjsscheme://__QUEUE_MESSAGE__/");
        String queue = "[{\"handlerName\":\"" + handler + "\",\"callbackId\":\"" + id + "\",\"data\":" + data + "}]";
        client.shouldOverrideUrlLoading(web, "ddjsscheme://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        Await.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains(id));
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Sign types 3 (the text) and 13 (base 64) sign the bytes as given, unhashed: verifySign checks them so. */
    @Test
    public void verifySignChecksTheUnhashedSignTypesAsTheyAreSigned() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeWebView web = new BridgeWebView(page);
        SafeBridge.jsInit(page, web, new SafeCoreListen() {
            @Override
            public void received(String data) {
            }
        });
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        call(web, "cb_init", "initialize", "{\"ip\":\"127.0.0.1\",\"port\":\"1\",\"appAuthInfo\":\"a\",\"secrets\":\"s\"}");

        SM2 sm2 = SM2.Instance();
        BigInteger n = sm2.ecc_n, d = BigInteger.valueOf(7), k = BigInteger.valueOf(11);
        byte[] text = "0123456789abcdef0123456789abcdef".getBytes();
        BigInteger r = new BigInteger(1, text).add(sm2.ecc_point_g.multiply(k).getX().toBigInteger()).mod(n);
        BigInteger s = d.add(BigInteger.ONE).modInverse(n).multiply(k.subtract(r.multiply(d))).mod(n);
        String signed = "\"publicKey\":\"" + HextoString.bytes2string(sm2.ecc_point_g.multiply(d).getEncoded())
                + "\",\"signData\":\"" + String.format("R:%064X,S:%064X", r, s) + "\"";
        String plain = call(web, "cb_plain", "verifySign", "{\"signType\":\"3\",\"signText\":\"" + new String(text) + "\"," + signed + "}");
        assertTrue(plain, plain.matches("(?s).*errorCode\\W+0\\W.*"));
        String base64 = call(web, "cb_base64", "verifySign",
                "{\"signType\":\"13\",\"signText\":\"" + Base64.getEncoder().encodeToString(text) + "\"," + signed + "}");
        assertTrue(base64, base64.matches("(?s).*errorCode\\W+0\\W.*"));
    }
}
