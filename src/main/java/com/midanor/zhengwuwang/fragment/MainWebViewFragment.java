/*
 * Shows a web page inside MainActivity's pager, with a JavaScript bridge, a title bar and back,
 * close and share buttons. updateView first applies the WebView settings and then wires the
 * clients, bridge and download handling. The URL, title and a refresh flag are read from static
 * fields of MainActivity, and the URL is loaded only when that flag is set. After such a load, the
 * next finished page clears the history. The back button walks the WebView history, skipping
 * about:blank entries, and switches the pager to page 0 when no page is left to return to.
 */
package com.midanor.zhengwuwang.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.widget.MyWebView;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activity.MainActivity;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeHandler;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.DefaultHandler;
import com.midanor.zhengwuwang.ddhybridengine.utils.JsManager;
import com.midanor.zhengwuwang.interfaces.BridgeWebViewClickListener;

public class MainWebViewFragment extends BaseFragment {
    private RelativeLayout rlBack;
    private BridgeWebView webView;
    private TextView tvTitle;
    /**
     * Set by loadUrl when it starts a load and reset in onPageFinished, so history is cleared once
     * per load.
     */
    private boolean clearHistory = false;
    /**
     * Name of the bridge handler that pages call; every call under it goes to mJsManager.
     */
    private static final String sFunction = "dd.native.call";
    private TextView tvClose;
    private ImageView ivRight;
    private JsManager mJsManager;

    public MainWebViewFragment() {

    }


    @Override
    public int initLayout() {
        return R.layout.fragment_main_webview;
    }

    @Override
    public void findViews() {
        webView = (BridgeWebView) findViewById(R.id.wb_fragment);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvClose = (TextView) findViewById(R.id.tv_close);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        // The right icon is always shown; tapping it makes MainActivity.llShared visible.
        ivRight.setVisibility(View.VISIBLE);


    }

    @Override
    public void initView() {

    }

    @Override
    public void updateView() {
        initWebViewSetting();
        initWebView();
        // The title comes from MainActivity, not from the page; an empty value leaves the layout's
        // text in place.
        if (!TextUtils.isEmpty(MainActivity.mUnderScreenTitle)) {
            tvTitle.setText(MainActivity.mUnderScreenTitle);
        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initWebViewSetting() {
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //在Android5.0及以上以兼容模式访问混合内容，http脚本不加载
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // The default user agent is kept, and the fixed suffix is added after it.
            webSettings.setUserAgentString(webSettings.getUserAgentString() + "/eldero_android_/eldero/dtdreamweb/bundleVersion4.4.1");//设置ua信息
        }
    }

    private void initWebView() {
        if (webView != null) {
            webView.setBridgeWebViewClickListener(new BridgeWebViewClickListener() {
                @Override
                public void onWebViewClose() {
                    getActivity().finish();
                }

            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Clearing here, once the new page has finished, rather than right after
                    // loadUrl, leaves the newly loaded page as the current entry with nothing
                    // behind it.
                    if (clearHistory) {
                        webView.clearHistory();
                        clearHistory = false;
                    }
                    super.onPageFinished(view, url);
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // The page's own title is ignored; the bar keeps showing MainActivity's title
                    // whenever that is non-empty.
                    if (!TextUtils.isEmpty(MainActivity.mUnderScreenTitle)) {
                        tvTitle.setText(MainActivity.mUnderScreenTitle);
                    }
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    // The prompt is handed to MyWebView.askGeolocation with the same origin and
                    // callback before the default handling runs.
                    MyWebView.askGeolocation(getActivity(), origin, callback);
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }
            });
            // Must exist before the bridge handler below is called, since every dispatched call
            // goes through it.
            mJsManager = new JsManager(getContext(), webView, null);
            webView.setDefaultHandler(new DefaultHandler());
            loadUrl();
            // JavaScript calls to dd.native.call pass their data and reply callback straight to
            // JsManager.dispatchTask.
            webView.registerHandler(sFunction, new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    mJsManager.dispatchTask(data, function);
                }
            });
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // The WebView does not download anything itself; the URL is handed to any app
                    // that can view it, and if no such app exists, nothing happens.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        webView.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app can open this link.
                    }
                }
            });

        }
    }

    private void loadUrl() {
        // Loads only when a URL is set and MainActivity.mRefresh is true; clearing the flag keeps
        // later updateView calls on the current page until MainActivity sets it again.
        if (!TextUtils.isEmpty(MainActivity.mUnderScreenUrl) && MainActivity.mRefresh) {
            webView.loadUrl(MainActivity.mUnderScreenUrl);
            MainActivity.mRefresh = false;
            clearHistory = true;
        }

    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is a copy, so its indices stay fixed while goBack is called in the loop
                // below.
                WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
                if (webView.canGoBack()) {//能后退
                    tvClose.setVisibility(View.VISIBLE);
                    if (mWebBackForwardList != null) {
                        WebHistoryItem mlastWebHistoryItem = mWebBackForwardList.getCurrentItem();//当前webview显示页
                        if (mlastWebHistoryItem != null) {
                            int idx = mWebBackForwardList.getCurrentIndex();//回退页所在索引。
                            WebHistoryItem BackUrl = mlastWebHistoryItem;
                            // When idx is 0, BackUrl stays the current item.
                            if (idx >= 1) {
                                idx--;
                                BackUrl = mWebBackForwardList.getItemAtIndex(idx);//回退页
                            }
                            // Each about:blank entry costs one extra goBack, so the final goBack
                            // lands on a real page. Example: for history A, about:blank, C with C
                            // current, idx becomes 1 (blank), the loop calls goBack once and moves
                            // idx to 0 (A), and the goBack after the loop reaches A.
                            while (BackUrl.getUrl().equals("about:blank")) {
                                // Reaching index 0 while still on about:blank means no real page
                                // is behind; the pager goes to page 0 without further navigation.
                                if (idx <= 0) {
                                    //webView历史记录中无法找到页面
                                    MainActivity.viewpager.setCurrentItem(0);
                                    return;
                                }
                                webView.goBack();
                                idx--;
                                BackUrl = mWebBackForwardList.getItemAtIndex(idx);
                            }
                            webView.goBack();
                        }
                    }
                } else {
                    // With no history, the close button is hidden and the pager returns to page 0.
                    tvClose.setVisibility(View.GONE);
                    MainActivity.viewpager.setCurrentItem(0);
                }
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the web page for pager page 0 without touching its history.
                tvClose.setVisibility(View.GONE);
                MainActivity.viewpager.setCurrentItem(0);
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.llShared.setVisibility(View.VISIBLE);
            }
        });
    }
}
