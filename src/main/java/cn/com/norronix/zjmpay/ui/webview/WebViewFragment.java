/*
 * Shows a web page in a DWebView under a toolbar coloured from the SDK theme, using the url,
 * idcard, name and signNo arguments. A PayJsBridge built from those identity fields is exposed to
 * the page. Payment outcomes arriving through onActivityResult are posted to EventBus2 under "pay"
 * as code and message pairs. Back presses from the host activity or the toolbar arrow ask the
 * page's goWebBack script first. The WebViewClient sends phone, SMS, mail and map links to other
 * apps, shows a tappable error layout when loading fails, and cancels on certificate errors.
 */
package cn.com.norronix.zjmpay.ui.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.norronix.zjmpay.R;
import cn.com.norronix.zjmpay.ZjMedicalPaySDK;
import cn.com.norronix.zjmpay.activity.SdkLog;
import cn.com.norronix.zjmpay.activity.WebUtils;
import cn.com.norronix.zjmpay.eventbus.EventBus2;
import cn.com.norronix.zjmpay.thirdparty.dsbridge.DWebView;
import cn.com.norronix.zjmpay.ui.base.BaseActivity;
import cn.com.norronix.zjmpay.ui.base.BaseFragment2;
import cn.com.norronix.zjmpay.web.PayJsBridge;

import hc.mhis.paic.com.essclibrary.EsscSDK;

public class WebViewFragment extends BaseFragment2 {

    Toolbar toolbar;
    TextView titleView;
    DWebView webView;
    ProgressBar handleBack;
    LinearLayout errorLayout;

    protected String url;
    protected String idCard;
    protected String name;
    protected String signNo;

    PayJsBridge payHandler;

    /**
     * Returns true in every branch, so the host never runs its own back step; this method decides
     * whether to call super. From API 19 the page is asked asynchronously and super runs only when
     * the script's answer is empty, "null" or "false". For example, a page without goWebBack
     * yields "null", which falls back to super, while a page returning true keeps the user on it.
     */
    @Override
    public boolean handleBackPressed() {
        // 优先让JS控制回退
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript("javascript:goWebBack()",
                    new ValueCallback() {

                        private void handleJsResult(String value) {
                            if (TextUtils.isEmpty(value) || "null".equals(value.trim()) || "false".equals(value.trim())) {
                                WebViewFragment.super.handleBackPressed();
                            }
                        }

                        @Override
                        public void onReceiveValue(Object value) {
                            handleJsResult((String) value);
                        }
                    });
        } else {
            // Older devices cannot evaluate script, so back walks web history until none is left
            // and then defers to super.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.handleBackPressed();
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // pay_result is compared case-insensitively, so "SUCCESS" posts code "200". Any other
        // value, or missing extras, posts nothing.
        if (data != null && data.getExtras() != null) {
            String pay_result = data.getExtras().getString("pay_result");
            if (!TextUtils.isEmpty(pay_result) && (pay_result.equalsIgnoreCase("success"))) {
                EventBus2.getInstance().post(
                        "pay", new PayJsBridge.JsResult("200", "支付成功"));
            } else if ("fail".equalsIgnoreCase(pay_result)) {
                EventBus2.getInstance().post(
                        "pay", new PayJsBridge.JsResult("500", "支付失败"));
            } else if ("cancel".equalsIgnoreCase(pay_result)) {
                EventBus2.getInstance().post(
                        "pay", new PayJsBridge.JsResult("-1", "取消支付"));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.zj_mpay_page_webview, container, false);
        errorLayout = rootView.findViewById(R.id.errorLl);
        toolbar = rootView.findViewById(R.id.toolbar);
        titleView = rootView.findViewById(R.id.titleTv);
        webView = rootView.findViewById(R.id.webView);
        handleBack = rootView.findViewById(R.id.progressBar);
        // parseColor needs a string such as "#RRGGBB"; a malformed theme colour throws here and
        // stops view creation.
        toolbar.setBackgroundColor(Color.parseColor(EsscSDK.getInstance().getTitleColor()));
        titleView.setTextColor(Color.parseColor(EsscSDK.getInstance().getTextColor()));
        // The back icon is tinted only on API 21 and above, and only when the SDK supplies a
        // colour.
        if (Build.VERSION.SDK_INT >= 21 && !TextUtils.isEmpty(EsscSDK.getInstance().getBackIconColor())) {
            DrawableCompat.setTintList(toolbar.getNavigationIcon(), ColorStateList.valueOf(Color.parseColor(EsscSDK.getInstance().getBackIconColor())));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackPressed();
            }
        });
        // getArguments is assumed non-null; FunctionActivity.newInstance always attaches a Bundle.
        url = getArguments().getString("url");
        idCard = getArguments().getString("idcard");
        name = getArguments().getString("name");
        signNo = getArguments().getString("signNo");
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the original URL of the page that failed. When the tag is empty,
                // retry starts again from the argument url.
                String tag = (String) errorLayout.getTag();
                webView.loadUrl(TextUtils.isEmpty(tag) ? url : tag);
                errorLayout.setVisibility(View.GONE);
            }
        });
        WebUtils.setProgressColors(handleBack, Color.WHITE, Color.parseColor(EsscSDK.getInstance().getTitleColor()));
        WebUtils.configureWebView(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                handleBack.setProgress(progress);
                // Progress at 99 or more counts as finished, so the bar hides even if 100 is never
                // reported.
                if (progress >= 99) {
                    handleBack.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            // Storing getOriginalUrl retries the page that failed rather than the URL of a failed
            // sub-request or redirect.
            private void showErrorLayout(Context context, int errorCode, String description, String failingUrl) {
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setTag(webView.getOriginalUrl());
            }

            // Returning true tells the WebView not to load the link itself, because another app
            // handles it. For all other URLs it returns false and the caller falls back to the
            // default handling.
            private boolean handleUrl(Context context, String url) {
                boolean retValue = false;
                SdkLog.info(url);
                // The geo test matches only the literal "geo:0,0?q=" prefix, so a URI such as
                // "geo:30,120" stays in the WebView.
                if (url.startsWith("tel:") || // 拨打电话
                        url.startsWith("sms:") || // 发送短信
                        url.startsWith("mailto:") || // 发送邮件
                        url.startsWith("geo:0,0?q=")) {    // 地图
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // A device with no app for the scheme gets a dialog instead of a crash.
                        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage("暂不支持该操作").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();
                        dialog.show();
                    }
                    retValue = true;
                } else if (url.startsWith("http://api.map.baidu.com") || url.startsWith("https://api.map.baidu.com") || url.startsWith("http://uri.amap.com") || url.startsWith("https://uri.amap.com")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    retValue = true;
                }
                return retValue;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showErrorLayout(view.getContext(), errorCode, description, failingUrl);
            }

            // This API 23 variant and the older overload both end in showErrorLayout.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, @NonNull WebResourceRequest request, @NonNull WebResourceError error) {
                super.onReceivedError(view, request, error);
                showErrorLayout(view.getContext(), error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }

            // Cancel stops the load, and showErrorLayout is not reached from here.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时不继续加载
                handler.cancel();
            }

            // Both overloads route through handleUrl, so link handling is the same on every API
            // level.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, @NonNull WebResourceRequest request) {
                String url = request.getUrl().toString();
                return handleUrl(view.getContext(), url) || super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(view.getContext(), url) || super.shouldOverrideUrlLoading(view, url);
            }
        });
        // The host activity is cast to BaseActivity, which FunctionActivity satisfies; another
        // host type would throw ClassCastException here.
        payHandler = new PayJsBridge((BaseActivity)getActivity(), toolbar, titleView, idCard, name, signNo);
        webView.addJavascriptObject(payHandler, null);
        // Loading starts only after the clients and bridge are attached, so the first page already
        // sees them.
        webView.loadUrl(url);
        ZjMedicalPaySDK.addJavascriptInterface(getActivity(), webView);
        // The menu is inflated straight into the toolbar, apart from the activity's options menu.
        this.toolbar.inflateMenu(R.menu.zj_mpay_refresh);
        MenuItem refreshItem = toolbar.getMenu().findItem(R.id.refreshMenu);
        if (refreshItem != null && Build.VERSION.SDK_INT >= 21 && !TextUtils.isEmpty(EsscSDK.getInstance().getBackIconColor())) {
            DrawableCompat.setTintList(refreshItem.getIcon(), ColorStateList.valueOf(Color.parseColor(EsscSDK.getInstance().getBackIconColor())));
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                boolean handled = false;
                // Only the refresh item is consumed; any other item returns false.
                if (menuItem.getItemId() == R.id.refreshMenu) {
                    handled = true;
                    if (webView != null) {
                        webView.reload();
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.reload();
                                }
                            });
                        } else {
                            webView.reload();
                        }
                    }
                }
                return handled;
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // pauseTimers acts on every WebView in the process, and onPause has already paused
            // them, so they are resumed before this view is destroyed.
            webView.resumeTimers();
            WebUtils.destroyWebView(webView);
        }
        EventBus2.getInstance().clear();
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= 11) {
                webView.onPause();
            }
            // This pause is process-wide, not limited to this page, and onResume reverses it.
            webView.pauseTimers();
        }

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem refresh = menu.findItem(R.id.refreshMenu);
        // This applies the same tint rule as the toolbar's refresh icon in onCreateView.
        if (Build.VERSION.SDK_INT >= 21 && !TextUtils.isEmpty(EsscSDK.getInstance().getBackIconColor())) {
            DrawableCompat.setTintList(refresh.getIcon(), ColorStateList.valueOf(Color.parseColor(EsscSDK.getInstance().getBackIconColor())));
        }


        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= 11) {
                webView.onResume();
            }
            webView.resumeTimers();
        }
    }
}
