package com.alnerel.eztcertsdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.alnerel.eztcertsdk.R;
import com.alnerel.eztcertsdk.bean.ConfigeInfo;
import com.alnerel.eztcertsdk.bean.MessageEvent;
import com.alnerel.eztcertsdk.optionCertByApi.interfaceimp.EZTLPCertificate;
import com.alnerel.eztcertsdk.utils.UrlConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * The certificate pages (EZTLPCertificate opens it with the operation in its ConfigeInfo: openCert,
 * useCert, processBusinessData, applyPersonalCert, processDataWithCert). It shows the web page of
 * that operation under the configuration's web address, with the user and the operation's data
 * as query parameters. The page talks back through the JS object "EZTSafeBridge": result(json)
 * hands the outcome to the certificate observer and closes the page, requestCheckFace(json) asks
 * the host's face observer for a face check, whose result (faceResult, posted as a MessageEvent)
 * goes back to the page's window.eztFaceResult.
 */
public class EZTActivity extends Activity {
    public static final String EXTRA_CONFIGE_INFO = "ConfigeInfo";

    private WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigeInfo info = (ConfigeInfo) getIntent().getSerializableExtra(EXTRA_CONFIGE_INFO);
        if (info == null || UrlConfig.instance == null) {
            finish();
            return;
        }
        setContentView(R.layout.ezt_activity);
        webView = (WebView) findViewById(R.id.ezt_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new PageBridge(), "EZTSafeBridge");
        EventBus.getDefault().register(this);
        webView.loadUrl(pageUrl(UrlConfig.instance.apiConfig.baseWebUrl, info));
    }

    /** The page of the operation, with the user and the operation's data. */
    static String pageUrl(String baseWebUrl, ConfigeInfo info) {
        Uri.Builder query = new Uri.Builder();
        put(query, "userId", info.getFrUserId());
        put(query, "userType", info.getUserType());
        put(query, "accountId", info.getAccountId());
        put(query, "userUniqueId", info.getUserUniqueId());
        put(query, "categoryBh", info.getCategoryBh());
        put(query, "scanResult", info.getScanResult());
        put(query, "businessParams", info.getBusinessParams());
        return baseWebUrl + "index.html#/" + info.getOptionType() + query.build().toString();
    }

    private static void put(Uri.Builder query, String name, String value) {
        if (value != null) {
            query.appendQueryParameter(name, value);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        webView.evaluateJavascript("window.eztFaceResult && window.eztFaceResult(" + JSONObject.toJSONString(event.message) + ")", null);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private class PageBridge {
        @JavascriptInterface
        public void result(final String json) {
            runOnUiThread(() -> {
                EZTLPCertificate certificate = EZTLPCertificate.EZTLPCertificateInstance;
                if (certificate != null && certificate.operateObserve != null) {
                    certificate.operateObserve.operateResult(JSONObject.parseObject(json));
                }
                finish();
            });
        }

        @JavascriptInterface
        public void requestCheckFace(final String json) {
            runOnUiThread(() -> {
                EZTLPCertificate certificate = EZTLPCertificate.EZTLPCertificateInstance;
                if (certificate != null && certificate.mIFaceResultObserve != null) {
                    Map<String, Object> request = JSONObject.parseObject(json);
                    certificate.mIFaceResultObserve.a(request, EZTActivity.this);
                }
            });
        }
    }
}
