/*
 * Helpers for WebView pages: rewriting URLs from a deploy map, parsing query strings, tinting a
 * ProgressBar, checking connectivity, configuring WebView settings and tearing a WebView down.
 * resolveDeployUrlAndRun reads a comma-separated deploy parameter from the URL and looks each
 * entry up in the supplied map. Values it finds are appended as query parameters, or marker values
 * are reported to a callback. It then rebuilds the query without the deploy and permissions
 * parameters. configureWebView uses isNetworkConnected to choose the cache mode, and
 * destroyWebView acts only when called on the main thread.
 */
package cn.com.norronix.zjmpay.activity;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.com.norronix.zjmpay.interf.Action;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WebUtils {

    /**
     * Platform path separator, appended to the cache directory path used by configureWebView.
     */
    final static String SEPARATOR = File.separator + "";

    /**
     * Same rewrite without a callback, so entries whose map value is the deployExist marker are
     * dropped.
     */
    public static String resolveDeployUrl(Map<String, String> deploy, String url) {
        return resolveDeployUrlAndRun(deploy, url, null);
    }

    //按deploy参数补全查询参数
    public static String resolveDeployUrlAndRun(Map<String, String> deploy, String url, Action<String> deployExist) {
        // The rewrite runs only when deploy appears as a parameter after '?' or '&' beyond the
        // first character; otherwise the URL is returned unchanged.
        if (url.indexOf("?deploy=") > 0 || url.indexOf("&deploy=") > 0) {
            if (deploy != null && !deploy.isEmpty()) {
                // Parsing only the part from '?' onward lets Uri treat it as a reference that
                // consists of a query alone.
                Uri uri = Uri.parse(url.substring(url.indexOf("?")));
                String deploys = uri.getQueryParameter("deploy");
                if (!TextUtils.isEmpty(deploys)) {
                    String[] deployKeys = deploys.split(",");
                    if (deployKeys != null && deployKeys.length > 0) {
                        int index = url.indexOf("?");
                        String baseUrl = url.substring(0, index);
                        Uri uri2 = Uri.parse(url.substring(index));
                        Uri.Builder builder = uri2.buildUpon();
                        for (String key : deployKeys) {
                            // An entry like 'city-area' reads key city from the map and emits it
                            // as parameter area; a plain entry uses the same name for both.
                            String[] args = key.split("-");
                            String val;
                            if (args.length > 1) {
                                val = deploy.get(args[0]);
                                key = args[1];
                            } else {
                                val = deploy.get(key);
                            }
                            if (!TextUtils.isEmpty(val)) {
                                // A map value equal to deployExist, ignoring case, is not
                                // appended; the output parameter name goes to the callback
                                // instead, and callback exceptions are logged without stopping the
                                // loop.
                                if ("deployExist".equalsIgnoreCase(val)) {
                                    if (deployExist != null) {
                                        try {
                                            deployExist.onAction(key);
                                        } catch (Exception e) {
                                            SdkLog.exception(e.getMessage(), e);
                                        }
                                    }
                                } else {
                                    builder.appendQueryParameter(key, val);
                                }
                            }
                        }
                        // Copying each remaining name into a fresh builder drops deploy and
                        // permissions; getQueryParameter keeps only the first value of a repeated
                        // name, so if the URL already has area=1 and the map adds area=2, area=1
                        // is kept.
                        Uri.Builder newUri = new Uri.Builder();
                        Uri uri1 = builder.build();
                        Set<String> params = uri1.getQueryParameterNames();
                        for (String param : params) {
                            if (!"deploy".equals(param) && !"permissions".equals(param)) {
                                String value = uri1.getQueryParameter(param);
                                newUri.appendQueryParameter(param, value);
                            }
                        }
                        // The fresh builder has no scheme or path, so its string is '?' plus the
                        // encoded query, appended to the part before the original '?'.
                        url = baseUrl + newUri.build().toString();
                    }
                }
            }
        }
        return url;
    }

    /**
     * Splits on '&', then at the first '='; pieces with no name or no '=' are skipped, values are
     * not URL-decoded, and a repeated name keeps its last value. For example, 'a=1&b=x=y&=z' gives
     * a to 1 and b to x=y.
     */
    public static Map<String, String> parseQuery(String query) {
        String[] params = query.split("&");
        Map<String, String> param = new HashMap<>();
        for (String s : params) {
            int index = s.indexOf("=");
            if (index > 0) {
                String name = s.substring(0, index);
                String value = s.substring(index + 1);
                param.put(name, value);
            }
        }
        return param;
    }


    /**
     * Does nothing off the main thread. Loading about:blank and stopping first clears the page,
     * pending handler messages are dropped, and the view is detached from its parent; destroy
     * comes last because the WebView must not be used after it.
     */
    public final static void destroyWebView(WebView webView) {
        if (webView != null && Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl("about:blank");
            webView.stopLoading();
            if (webView.getHandler() != null) {
                webView.getHandler().removeCallbacksAndMessages(null);
            }
            webView.removeAllViews();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
        }
    }

    /**
     * Builds three layers: layer 0 is the background in progressColor, and layers 1 and 2 share
     * one ClipDrawable in primaryColor for secondary and main progress.
     */
    public static void setProgressColors(ProgressBar bar, @ColorInt int progressColor, @ColorInt int primaryColor) {
        Drawable bg = new ColorDrawable(progressColor);
        ClipDrawable p1 = new ClipDrawable(bg, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        // 10000 is the maximum drawable level, so the background clip shows its full width.
        p1.setLevel(10000);
        ColorDrawable primary = new ColorDrawable(primaryColor);
        ClipDrawable p2 = new ClipDrawable(primary, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        Drawable[] ds = new Drawable[]{p1, p2, p2};
        LayerDrawable layerDrawable = new LayerDrawable(ds);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        bar.setProgressDrawable(layerDrawable);
    }

    /**
     * Returns false when the service or the active network is missing; otherwise the network
     * counts only when isConnected reports true.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo net = cm.getActiveNetworkInfo();
            return net != null && net.isConnected();
        } else {
            return false;
        }
    }


    public static void configureWebView(WebView webView) {

        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        //设置可以缩放
        s.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        s.setBuiltInZoomControls(false);
        //设置默认不保存密码
        s.setSavePassword(false);

        //无网络时使用cache
        if (isNetworkConnected(webView.getContext())) {
            // The cache mode is chosen once, at configuration; later connectivity changes do not
            // update it.
            s.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            s.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // API 21 and above also allows mixed http and https content in compatibility mode; API 19
        // and above uses a hardware layer, and lower levels use a software layer.
        if (Build.VERSION.SDK_INT >= 21) {
            //https http
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < 19) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        //字号设为100% 默认缩放为系统字号
        s.setTextZoom(100);
        //启用数据库
        s.setDatabaseEnabled(true);
        //启用应用缓存
        s.setAppCacheEnabled(true);
        //加载图片
        s.setLoadsImagesAutomatically(true);
        //不支持多窗口
        s.setSupportMultipleWindows(false);
        //不阻止加载网络图片
        s.setBlockNetworkImage(false);
        //启用文件读取
        s.setAllowFileAccess(true);
        //禁止file协议下的跨域访问
        if (Build.VERSION.SDK_INT >= 16) {
            s.setAllowFileAccessFromFileURLs(false);
            //禁止file协议下访问任意来源
            s.setAllowUniversalAccessFromFileURLs(false);
        }
        s.setJavaScriptCanOpenWindowsAutomatically(true);

        if (Build.VERSION.SDK_INT >= 19) {
            s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } else {
            s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        //不以概览模式加载页面
        s.setLoadWithOverviewMode(false);
        //不使用宽视口
        s.setUseWideViewPort(false);
        s.setDomStorageEnabled(true);
        s.setNeedInitialFocus(true);
        //设置字符集
        s.setDefaultTextEncodingName("utf-8");
        //默认字体大小
        s.setDefaultFontSize(16);
        //最小字体大小
        s.setMinimumFontSize(12);

        // Geolocation data, databases and the app cache all share the app's cache directory, with
        // a trailing separator.
        s.setGeolocationEnabled(true);
        //地理位置数据库路径
        String CachePath = webView.getContext().getCacheDir().getAbsolutePath() + SEPARATOR;
        s.setGeolocationDatabasePath(CachePath);
        //数据库路径
        s.setDatabasePath(CachePath);
        //设置缓存路径
        s.setAppCachePath(CachePath);
        //缓存最大容量
        s.setAppCacheMaxSize(Long.MAX_VALUE);
    }


}
