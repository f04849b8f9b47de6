/*
 * Shows one web page in a WebView, given a title and an address in the intent extras set by
 * intentWebView. A progress bar, a no-network panel and an error panel with a reload button go
 * with it. prepareParams reads the extras, initWidget binds the views and shows the title, and
 * initData sets up the WebView and loads the page. The web view client and the page callbacks
 * share the isFail flag to decide which of the page, the no-network panel or the error panel is
 * visible.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.platform.utils.AppUtil;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.base.BaseActivity;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.util.LogUtil;
import com.umeng.analytics.MobclickAgentJSInterface;

/**
 * 公共的WebView
 * 传标题和内容url即可
 */
public class WebViewOneActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout top_back_rl;
    private RelativeLayout close_r1;
    private TextView top_title_txt;
    private WebView webView;
    /**
     * Title from the intent, shown in the top bar; when it is null or empty, each page's own title
     * is shown instead.
     */
    private String title = "";
    private String url = "";

    private int nowProgress = 0;
    private ProgressBar webview_progress;
    /**
     * Marks the current load as failed, either because there is no network or because an error was
     * received. It is reset at each page start and read by onPageFinished.
     */
    private boolean isFail = false;

    /**
     *  断网情况下显示重新加载
     */
    private LinearLayout ll_net_bad;
    /**
     *  出错情况显示重新加载
     */
    private LinearLayout ll_message_bad;

    private Button btn_reload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views already exist during whatever the
        // base class runs in its own onCreate.
        setContentView(R.layout.zj_webview_one);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ClickStatisticsTask.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ClickStatisticsTask.destory();
    }

    @Override
    public void prepareParams() {
        super.prepareParams();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_back_rl = (RelativeLayout) findViewById(R.id.top_back_rl);
        top_title_txt = (TextView) findViewById(R.id.top_title_txt);
        webView = (WebView) findViewById(R.id.webview_one);
        btn_reload = (Button) findViewById(R.id.btn_reload);
        ll_net_bad = (LinearLayout) findViewById(R.id.ll_net_bad);
        ll_message_bad = (LinearLayout) findViewById(R.id.ll_message_bad);
        webview_progress = (ProgressBar) findViewById(R.id.webview_progress);
        close_r1 = (RelativeLayout) findViewById(R.id.top_close_r1);
        // The bar shows the intent title right away; onReceivedTitle may replace it only when this
        // title is empty.
        top_title_txt.setText(title);
        close_r1.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        top_back_rl.setOnClickListener(this);
        btn_reload.setOnClickListener(this);

    }

    @Override
    public void initData() {
        super.initData();
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);// 关键点,将WebView的视图一比一显示页面，否则显示不全
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        webSettings.setDefaultFontSize(17);
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setJavaScriptEnabled(true); // 支持Js
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 默认加载方式
        webSettings.setDisplayZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        // The configured marker is appended directly to the default agent string, with no
        // separating space.
        webSettings.setUserAgentString(webSettings.getUserAgentString() +BaseConfig.GWYWebHttp);
        String dir = getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();

        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);

        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        // Session cookies left from earlier pages are cleared every time this screen sets up its
        // WebView.
        CookieManager.getInstance().removeSessionCookie();

        webView.setLongClickable(true);
        // Downloads are not handled inside the WebView; the address is handed to any app that can
        // view it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Uri uri = Uri.parse(downloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app can open this address; the download is skipped.
                    LogUtil.i("onDownloadStart" + downloadUrl);
                }
            }
        });

        webView.setWebViewClient(new MyWebViewClient());

        MyWebChromeClient myChclient = new MyWebChromeClient();
        webView.setWebChromeClient(myChclient);
        new MobclickAgentJSInterface(this, webView, myChclient);
        // The page is loaded after the clients are attached, so its first callbacks already reach
        // them.
        webView.loadUrl(url);
        webView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // On a back key press with page history, the panels are hidden and the WebView
                // goes back, and true consumes the key. With no history, onBackPressed runs and
                // false is returned.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    if (webView.canGoBack())
                    {
                        webView.setVisibility(View.VISIBLE);
                        ll_message_bad.setVisibility(View.GONE);
                        ll_net_bad.setVisibility(View.GONE);
                        webView.goBack();
                        return true;
                    } else
                    {
                        onBackPressed();
                    }
                }
                return false;
            }
        });
    }

    class MyWebChromeClient extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            nowProgress = newProgress;
            // At 100 the bar is hidden. Lower values show it again if it was hidden and update its
            // position.
            if (nowProgress == 100)
            {
                webview_progress.setVisibility(View.GONE);
            } else
            {
                if (webview_progress.getVisibility() == View.GONE)
                {
                    webview_progress.setVisibility(View.VISIBLE);
                }
                webview_progress.setProgress(nowProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
        /**
         * Returning false leaves JavaScript alerts to the WebView's default handling.
         */
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            return false;
        }

        /**
         * Returning false leaves JavaScript confirm dialogs to the WebView's default handling.
         */
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            return false;
        }
        @Override
        public void onReceivedTitle(WebView view, String mTitle) {
            super.onReceivedTitle(view, mTitle);
            // Only the bar text changes and the title field stays empty, so every later page title
            // also replaces the bar text.
            if(!TextUtils.isEmpty(mTitle)&&TextUtils.isEmpty(title)){
                top_title_txt.setText(mTitle);
            }
        }

        public void onShowCustomView(View view, int requestedOrientation,
                                     WebChromeClient.CustomViewCallback callback)
        {
            super.onShowCustomView(view, requestedOrientation, callback);
        }

        ;
    }

    @SuppressLint("ResourceAsColor")
    class MyWebViewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Always returns true, so links never load on their own. When offline, the no-network
            // panel shows and nothing loads. A tel: link asks before calling, and any other link
            // loads through view.loadUrl.
            if (!AppUtil.isNetConnected(WebViewOneActivity.this))
            {
                isFail = true;
                ll_net_bad.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                ll_message_bad.setVisibility(View.GONE);
			}else {
				webView.setVisibility(View.VISIBLE);
				ll_message_bad.setVisibility(View.GONE);
				ll_net_bad.setVisibility(View.GONE);
                // The number is dialled only after the user confirms, by passing the same tel: URI
                // to ACTION_CALL.
                if (url.startsWith("tel:")){
                    new AlertDialog.Builder(WebViewOneActivity.this).setTitle("提示信息")
                            .setMessage("您是否要拨打电话?")
                            .setPositiveButton("拨打",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                // 响应事件
                                public void onClick(DialogInterface dialog, int which) {
                                    return;
                                }
                            }).create().show();
                }
                else {
                    view.loadUrl(url);
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The flag is cleared for the new load and set again at once if the device is offline,
            // so onPageFinished keeps the no-network panel.
            isFail = false;
            LogUtil.i("开始加载", "****************************================");
            if (!AppUtil.isNetConnected(WebViewOneActivity.this)) {
                isFail = true;
                ll_net_bad.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                ll_message_bad.setVisibility(View.GONE);
            }else{
                ll_net_bad.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                ll_message_bad.setVisibility(View.GONE);
            }
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onPageFinished(WebView view, String url)
        {
            // When this load was marked failed, the panel chosen earlier stays visible.
            if (!isFail)
            {
                ll_net_bad.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                ll_message_bad.setVisibility(View.GONE);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.i("asyMessageRegust" + url);
            isFail = true;
            // The page is hidden on any error. The network check then picks the panel: offline
            // shows the no-network panel, otherwise the error panel with reload.
            webView.setVisibility(View.GONE);
            if(!AppUtil.isNetConnected(WebViewOneActivity.this)){
                ll_net_bad.setVisibility(View.VISIBLE);
                ll_message_bad.setVisibility(View.GONE);
            }else{
                ll_message_bad.setVisibility(View.VISIBLE);
                ll_net_bad.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.top_back_rl:
                // Steps back through page history first and closes the screen only when there is
                // none.
                if(webView.canGoBack()){
                    webView.goBack(); // goBack()表示返回WebView的上一页面
                }else{
                    finish();
                }
                break;
            case R.id.btn_reload:
                // Reloads the current page; onPageStarted then clears isFail and resets the
                // panels.
                webView.reload();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到WebViewOneActivity
     *
     * @param ac
     */
    public static void intentWebView(Activity ac, String title, String url)
    {
        // Opens this screen. The extra keys "title" and "url" must match those read in
        // prepareParams.
        Intent intent = new Intent(ac, WebViewOneActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        ac.startActivity(intent);
    }
}
