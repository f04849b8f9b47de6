// Stand-in for the closed PingAn social-security card SDK's page screen: a system WebView that
// loads the card page and passes the page's results to EsscSDK's callback.
package hc.mhis.paic.com.essclibrary;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class EsscWebActivity extends Activity {
    static final String URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EsscSDK sdk = EsscSDK.getInstance();
        sdk.current = this;
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setDownloadListener(sdk.downloadListener);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onResult(String result) {
                runOnUiThread(() -> {
                    if (sdk.callBack != null) {
                        sdk.callBack.onESSCResult(result);
                    }
                });
            }
        }, "EsscSDK");
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    protected void onDestroy() {
        if (EsscSDK.getInstance().current == this) {
            EsscSDK.getInstance().current = null;
        }
        super.onDestroy();
    }
}
