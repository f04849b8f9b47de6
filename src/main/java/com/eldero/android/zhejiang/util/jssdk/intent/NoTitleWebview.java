/*
 * Full-screen Cordova web page with no title bar. onCreate reads the start URL from the
 * "webviewurl" extra and then binds and configures the view. It then installs the clients and
 * loads the URL, so loading has both the URL and the view it needs. The web view client keeps
 * http(s) links inside the view and hands other schemes and downloads to outside apps. It finishes
 * the activity on links ending in "/back" or "GO2App". The isFail flag, shared by the client
 * callbacks, keeps a failed page hidden behind an error panel.
 */
package com.eldero.android.zhejiang.util.jssdk.intent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.eldero.android.platform.utils.systemBar.SystemBarUtil;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.umeng.analytics.MobclickAgentJSInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

public class NoTitleWebview extends CordovaActivity {
    /**
     * Returned to Cordova plugins by getThreadPool; a cached pool makes threads on demand and
     * reuses idle ones.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    String webviewurl;
    /**
     * Static, so it holds the view of whichever instance ran findviewbyId last, until onDestroy
     * clears it.
     */
    public static CordovaWebView cordovaWebView;
    /**
     * This instance's own view; reload and destroy use it so they still act on the right view
     * after a later instance overwrites the static field.
     */
    private CordovaWebView ownWebView;
    private ProgressBar webview_progress;
    private int nowProgress = 0;
    private LinearLayout ll_net_bad, ll_message_bad;
    private Button btn_reload;
    /**
     * Set by onReceivedError and cleared by onPageStarted; onPageFinished reads it so a failed
     * page is not made visible again.
     */
    private boolean isFail = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.setWindowBar(NoTitleWebview.this, R.color.zj_main_color);
        setContentView(com.eldero.platform.R.layout.mycordova_notitle_webview);
        // Resets the configuration to defaults, which among other things puts fontScale back to 1
        // for resources read after this.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        // prepareparams must run before initview, which loads webviewurl, and findviewbyId before
        // initview, which uses the view it finds.
        prepareparams();
        findviewbyId();
        initview();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ownWebView != null) {
            ownWebView.handleDestroy();
        }
        // Clears the static field only if it still points at this view; a newer instance's view
        // stays reachable.
        if (cordovaWebView == ownWebView) {
            cordovaWebView = null;
        }
    }

    public void prepareparams() {
        webviewurl = this.getIntent().getStringExtra("webviewurl");
        if (!webviewurl.startsWith("http://") && !webviewurl.startsWith("https://") && !webviewurl.startsWith("file://")) {
            webviewurl = "http://" + webviewurl;
        }
    }


    public void findviewbyId() {

        cordovaWebView = (CordovaWebView) findViewById(com.eldero.platform.R.id.cordovawebview);
        ownWebView = cordovaWebView;
        webview_progress = (ProgressBar) findViewById(com.eldero.platform.R.id.webview_progress);
        btn_reload = (Button) findViewById(R.id.btn_reload);
        ll_net_bad = (LinearLayout) findViewById(R.id.ll_net_bad);
        ll_message_bad = (LinearLayout) findViewById(R.id.ll_message_bad);
        WebSettings webSettings = cordovaWebView.getSettings();
        String useragent = webSettings.getUserAgentString() + BaseConfig.GWYWebHttp;
        webSettings.setUserAgentString(useragent);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        btn_reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ownWebView.reload();
            }
        });
    }

    public void initview() {
        // Anonymous subclass adds SSL handling: on any certificate error the request is cancelled,
        // so that page does not load.
        cordovaWebView.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        MyWebChromeClient chromeClient = new MyWebChromeClient();
        cordovaWebView.setWebChromeClient(chromeClient);
        cordovaWebView.setDownloadListener(new MyWebViewDownLoadListener());
        // Passes the view and the chrome client to Umeng's JS analytics interface; the created
        // object is not kept here.
        new MobclickAgentJSInterface(this, cordovaWebView, chromeClient);
        cordovaWebView.loadUrlIntoView(webviewurl);
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    /**
     * Drives the progress bar: e.g. 35 shows the bar at 35, and 100 hides it until a lower value
     * arrives.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            nowProgress = newProgress;
            if (nowProgress == 100) {
                webview_progress.setVisibility(View.GONE);
            } else {
                if (webview_progress.getVisibility() == View.GONE) {
                    webview_progress.setVisibility(View.VISIBLE);
                }
                webview_progress.setProgress(nowProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            super.onShowCustomView(view, requestedOrientation, callback);
        }
    }

    /**
     * Hands each download URL to an outside app through ACTION_VIEW; if no app can open it, the
     * exception is swallowed.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri url2 = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, url2);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * Navigation policy for links in the page; shouldOverrideUrlLoading always returns true, so
     * the WebView never loads a link on its own.
     */
    @SuppressLint("ResourceAsColor")
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.endsWith("/back") || url.endsWith("GO2App")) {
                getActivity().finish();
            } else {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Loaded by hand into the same view; "tel:123" instead goes to whichever app
                    // handles it, or is dropped if none does.
                    view.loadUrl(url);
                } else {
                    Uri url2 = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, url2);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isFail = false;
            ll_net_bad.setVisibility(View.GONE);
            ll_message_bad.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isFail = true;
            // Hides the web view; a host lookup failure shows a toast and the network panel, and
            // any other error code shows the message panel.
            view.setVisibility(View.GONE);
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                MyToast.getInstance().showToast("当前网络不给力！", getActivity());
                ll_net_bad.setVisibility(View.VISIBLE);
            } else {
                ll_message_bad.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only shows the view if no error arrived since the page started.
            if (!isFail) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
