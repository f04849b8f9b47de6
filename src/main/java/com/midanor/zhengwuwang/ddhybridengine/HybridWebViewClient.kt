/*
 * Hooks a bridge-enabled WebView's loading events to route, rewrite and measure H5 page traffic.
 * Page start and finish feed load timing into H5PageLoadPerfHelper and BrowserHelper, and load and
 * HTTP errors are reported under the same "OldH5Container" label. Navigations pass through
 * onHandleUrlLoading, which either consumes a url itself (handing it to the Callback, to another
 * app through an intent, or reloading it with an extra parameter) or defers to the base bridge
 * client. Requests for known JS SDK scripts are answered with scripts from BuildConfig.PORTAL_HOST
 * or with bundled assets, and each swap is reported from the UI thread.
 */
package com.midanor.zhengwuwang.ddhybridengine

import com.eldero.android.zhejiang.activity.BuildConfig
import android.graphics.Bitmap
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.ali.zw.biz.common.ZhengwuwangApplication
import com.ali.zw.foundation.browser.BrowserHelper
import com.ali.zw.foundation.jupiter.H5PageLoadPerfHelper
import com.ali.zw.foundation.monitor.service.api.IPageMonitor
import com.ali.zw.framework.tools.Tools
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebViewClient
import com.midanor.zhengwuwang.ddhybridengine.utils.SSOHelper

import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * pageMonitor is handed to BrowserHelper.tracePageDidLoader on every finished page, and callback
 * receives the navigations this client consumes but cannot act on itself.
 */
class HybridWebViewClient(val pageMonitor: IPageMonitor, val callback: Callback) : BridgeWebViewClient() {

    /**
     * Keeps per-url load timing between pageStart in onPageStarted and pageEnd in onPageFinished,
     * so one instance must see both events for a page.
     */
    private val h5PageLoadPerHelper = H5PageLoadPerfHelper()
    /**
     * Reset on every page start; until the first start it holds the client's creation time.
     */
    var startTime: Long = System.currentTimeMillis()

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Opens the timing window that onPageFinished closes with pageEnd for the same url.
        h5PageLoadPerHelper.pageStart(url)
        startTime = System.currentTimeMillis()
        // Reports how long after BrowserHelper.containerStartTime this page began loading, e.g. a
        // start 350 ms after that mark is tracked as 350.
        BrowserHelper.trackContainerPerf("OldH5Container",
                System.currentTimeMillis() - BrowserHelper.containerStartTime, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val stopTime = System.currentTimeMillis()
        val loadTime = stopTime - startTime
        BrowserHelper.tracePageDidLoader(url, pageMonitor)
        // When enabled, a javascript: url appends a debugging console script to the page body. The
        // script's src starts with "//", so it inherits the page's own scheme, and init runs after
        // a 2000 ms delay to give the script time to load.
        if (BrowserHelper.isErudaEnable()) {
            view?.let {
                val erudaInject = "javascript:var script = document.createElement('script');" +
                        "script.type = 'text/javascript';" +
                        "script.src = \"//cdn.bootcss.com/eruda/1.5.2/eruda.min.js\";" +
                        "document.body.appendChild(script);" +
                        "setTimeout(() => {eruda.init()}, 2000);"
                it.loadUrl(erudaInject)
            }
        }
        // pageEnd yields null when no timing is available for this url, and in that case nothing
        // is tracked.
        val pageEndData: Long? = h5PageLoadPerHelper.pageEnd(url)
        if (null != pageEndData) {
            BrowserHelper.trackPerf("OldH5Container", pageEndData.toLong(), url)
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // Reported under the same container label as the performance data, so errors and timings
        // can be grouped together.
        BrowserHelper.trackPageError("OldH5Container", errorCode, description, failingUrl)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Status code and reason come from the response, with 0 used when the response is null. A
        // null request becomes the text "null", because toString is called on a nullable value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BrowserHelper.trackPageError("OldH5Container", errorResponse?.statusCode ?: 0, errorResponse?.reasonPhrase,
                    request?.url.toString())
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Counts every navigation seen through this deprecated overload before the base class
        // decides how to handle it.
        Hybrid.LOADTIME++
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Every certificate problem cancels the load, so the page is never shown over a connection
        // that failed its SSL check.
        handler.cancel()
    }

    /**
     * Returning true means the url was consumed here and the WebView will not load it. Branches
     * are tried in order, so a url matching several rules takes the first one, and anything
     * unmatched goes to the base class's handler.
     */
    override fun onHandleUrlLoading(view: WebView, url: String): Boolean {
        Log.w("webview_loadUrl", "shouldOverrideUrlLoading, url is : $url")
        // 授权登录
        if (url.startsWith("http://203.0.113.10:8081/uaa/authorize")) {
            // Appends a refresh_token parameter with "&", which expects the authorize url to
            // already carry a query string, e.g. "...authorize?client_id=a" becomes
            // "...authorize?client_id=a&refresh_token=...".
            view.loadUrl(url + "&refresh_token=REFRESH_TOKEN_PLACEHOLDER")
            return true
        }

        // These back or return urls close the page through the host instead of loading; the
        // contains test also covers an exact match of the same text.
        if (url.contains("http://map.portal.example/mobile_map/*/back") ||
                url == "http://map.portal.example/mobile_map/*/back" ||
                url == "https://map.portal.example:8080/mobile_map/*/back" ||
                url == "http://pay.portal.example/GO2App" ||
                url == "https://pay.portal.example/GO2App") {
            callback.onWebViewClose()
            return true
        } else if (url.startsWith("alipays://")) {
            // 支付宝拦截
            try {
                // A custom scheme is handed to whatever app handles it. If none is installed,
                // startActivity throws, and a toast is shown instead of the WebView failing on an
                // unknown scheme.
                val gotoPayIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                view.context.startActivity(gotoPayIntent)
            } catch (e: Exception) {
                Tools.showToast("无法跳转到支付宝，请检查您是否安装了支付宝！")
            }
            return true
        } else if (SSOHelper.checkIsSsoUrl(url)) {
            callback.onOAuth(url)
            return true
        } else if (url.startsWith("upwrp://") || url.startsWith("upwallet://")) {
            // Same intent hand-off as above, but a failure is only logged, with no toast for the
            // user.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                view.context.startActivity(intent)
            } catch (e: Exception) {
                Log.w("jsapi", "无法跳转云闪付，请检查是否已安装")
            }
            return true
        } else if (url.contains("schema://openApp")) {
            callback.onOpenAppSchema(url)
            return true
        } else if (url.startsWith("weixin://")) {
            try {
                val weiXinIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                view.context.startActivity(weiXinIntent)
            } catch (e: Exception) {
                Log.w("jsapi", "无法跳转微信，请检查是否已安装")
            }
            return true
        } else if (url.startsWith("dingtalk://")) {
            try {
                val gotoPayIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                view.context.startActivity(gotoPayIntent)
            } catch (e: Exception) {
                Tools.showToast("无法跳转到钉钉，请检查您是否安装了钉钉！")
            }
            return true
        } else if (url.startsWith("zwfw://")) {
            // In-app scheme urls also leave through an intent; the toast points to an app too old
            // to have the target page.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                view.context.startActivity(intent)
            } catch (e: Exception) {
                Tools.showToast("未找到站内页面，请尝试更新到最新版本！")
            }
            return true
        }
        return super.onHandleUrlLoading(view, url)
    }

    /**
     * Deprecated String overload, called off the UI thread, so the tracking calls below are posted
     * to the view to run on the UI thread, where view.url can be read.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        if (null == url || view == null) {
            // With no url or view there is nothing to match, so the base class answers for an
            // empty url.
            return super.shouldInterceptRequest(view, "")
        }
        Log.d("TTT", "TTT---------->shouldInterceptRequest---->$url")
        val response = super.shouldInterceptRequest(view, url)
        // HTTP and file variants of the SDK entry script are replaced by hybridapi.js from
        // PORTAL_HOST, with the response body streamed straight from the open connection.
        if ((url == "http://app.portal.example/client/jssdk/js/index.js" ||
                        url == "file://app.portal.example/client/jssdk/js/index.js" ||
                        url == "http://app.portal.example/client/jssdkJS/writejs/index.js" ||
                        url == "http://app.portal.example/client/jssdknew/writejs/index.js" ||
                        url == "http://app.portal.example/open/jssdk/writejs/index.js" ||
                        url == "http://app.portal.example/open/jssdk/js/index.js" ||
                        url == "http://www.devkit.example/www/js/index.js" ||
                        url == "http://sdk.gateway.example/jmopen/jssdk/writejs/index.js" ||
                        url == "http://app.portal.example/client/jssdkJS/js/index.js" ||
                        url == "http://app.portal.example/client/jssdknew/js/index.js" ||
                        url == "http://h5.city.example/jmportalceshi/resources/h5/jssdk/www/js/index.js")) {
            try {
                val myUrl = URL("${BuildConfig.PORTAL_HOST}HybridEngine/assets/hybridapi.js")
                val urlConn = myUrl.openConnection() as HttpURLConnection
                urlConn.doInput = true
                urlConn.connect()
                view.post(object : Runnable {
                    override fun run() {
                        BrowserHelper.trackJssdkIntercept("OldH5Container", "jssdk_request_intercept", url, myUrl.toString(), view.url)
                    }
                })
                val inputStream = urlConn.inputStream
                return WebResourceResponse("text/javascript", "UTF-8", inputStream)
            } catch (e: Exception) {
                // Any failure to reach the replacement script falls through to the final
                // base-class call, so the page requests its original script.
                e.printStackTrace()
            }
        } else if ((url == "https://app.portal.example/client/jssdk/js/index.js" ||
                        url == "https://app.portal.example/client/jssdkJS/writejs/index.js" ||
                        url == "https://app.portal.example/client/jssdknew/writejs/index.js" ||
                        url == "https://app.portal.example/open/jssdk/writejs/index.js" ||
                        url == "https://app.portal.example/open/jssdk/js/index.js" ||
                        url == "https://www.devkit.example/www/js/index.js" ||
                        url == "https://sdk.gateway.example/jmopen/jssdk/writejs/index.js" ||
                        url == "https://app.portal.example/client/jssdkJS/js/index.js" ||
                        url == "https://app.portal.example/client/jssdknew/js/index.js" ||
                        url == "https://h5.city.example/jmportalceshi/resources/h5/jssdk/www/js/index.js")) {
            try {
                val myUrl = URL("${BuildConfig.PORTAL_HOST}HybridEngine/assets/hybridapi.js")
                val urlConn = myUrl.openConnection() as HttpURLConnection
                urlConn.doInput = true
                urlConn.connect()
                view.post(object : Runnable {
                    override fun run() {
                        BrowserHelper.trackJssdkIntercept("OldH5Container", "jssdk_request_intercept", url, myUrl.toString(), view.url)
                    }
                })
                val inputStream = urlConn.inputStream
                return WebResourceResponse("text/javascript", "UTF-8", inputStream)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (url == "http://app.portal.example/client/jssdkcheck/writejs/index.js") {
            try {
                // The jssdkcheck entry script gets hybridapifornew.js instead of hybridapi.js.
                val myUrl = URL("${BuildConfig.PORTAL_HOST}HybridEngine/assets/hybridapifornew.js")
                val urlConn = myUrl.openConnection() as HttpURLConnection
                urlConn.doInput = true
                urlConn.connect()
                view.post(object : Runnable {
                    override fun run() {
                        BrowserHelper.trackJssdkIntercept("OldH5Container", "jssdk_request_intercept", url, myUrl.toString(), view.url)
                    }
                })
                val inputStream = urlConn.inputStream
                return WebResourceResponse("text/javascript", "UTF-8", inputStream)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (url == "https://app.portal.example/client/jssdkcheck/writejs/index.js") {
            try {
                val myUrl = URL("${BuildConfig.PORTAL_HOST}HybridEngine/assets/hybridapifornew.js")
                val urlConn = myUrl.openConnection() as HttpURLConnection
                urlConn.doInput = true
                urlConn.connect()
                view.post(object : Runnable {
                    override fun run() {
                        BrowserHelper.trackJssdkIntercept("OldH5Container", "jssdk_request_intercept", url, myUrl.toString(), view.url)
                    }
                })
                val inputStream = urlConn.inputStream
                return WebResourceResponse("text/javascript", "UTF-8", inputStream)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (url == "http://app.portal.example/client/jssdk/require.js"
                || url == "file://app.portal.example/client/jssdk/require.js"
                || url == "http://app.portal.example/open/jssdk/require.js"
                || url == "http://www.devkit.example/www/require.js"
                || url == "http://app.portal.example/client/jssdkJS/require.js"
                || url == "http://app.portal.example/client/jssdkJS/jmportal_SDK.js"
                || url == "http://h5.city.example/jmportalceshi/resources/h5/jssdk/www/require.js") {
            // 拦截 require.js 改静态资源
            val callBack = ";document.write('<script type=\"text/javascript\" src=\"" + "${BuildConfig.PORTAL_HOST}HybridEngine/assets/require.js" + "\"></script>');"
            // No network fetch is made here: the response is a one-line script that
            // document.writes a tag loading require.js from PORTAL_HOST, so the browser fetches it
            // itself.
            val assetManager = ByteArrayInputStream(callBack.toByteArray())
            view.post(object : Runnable {
                override fun run() {
                    BrowserHelper.trackJssdkIntercept("OldH5Container", "jssdk_request_intercept", url, "${BuildConfig.PORTAL_HOST}HybridEngine/assets/require.js", view.url)
                }
            })
            return WebResourceResponse("text/javascript", "UTF-8", assetManager)
        } else if (url == "https://app.portal.example/client/jssdk/require.js"
                || url == "https://app.portal.example/open/jssdk/require.js"
                || url == "https://www.devkit.example/www/require.js"
                || url == "https://app.portal.example/client/jssdkJS/require.js"
                || url == "https://app.portal.example/client/jssdkJS/jmportal_SDK.js"
                || url == "https://h5.city.example/jmportalceshi/resources/h5/jssdk/www/require.js") {
            // 拦截 require.js 改静态资源
            val callBack = ";document.write('<script type=\"text/javascript\" src=\"" + "${BuildConfig.PORTAL_HOST}HybridEngine/assets/require.js" + "\"></script>');"
            val assetManager = ByteArrayInputStream(callBack.toByteArray())
            view.post(object : Runnable {
                override fun run() {
                    BrowserHelper.trackJssdkIntercept("OldH5Container", "jssdk_request_intercept", url, "${BuildConfig.PORTAL_HOST}HybridEngine/assets/require.js", view.url)
                }
            })
            return WebResourceResponse("text/javascript", "UTF-8", assetManager)
        } else if (url.contains("**injection**/")) {
            val filePath = url.substring(
                    url.indexOf("**injection**/") + "**injection**/".length,
                    url.length)
            try {
                // Read from the application's bundled assets; a missing file throws IOException
                // and falls through to the base class.
                val assetManager = ZhengwuwangApplication.getContext().getAssets().open(
                        filePath)
                view.post(object : Runnable {
                    override fun run() {
                        BrowserHelper.trackJssdkIntercept("OldH5Container", "jssdk_request_intercept", url, filePath, view.url)
                    }
                })
                // The MIME type is fixed as a TrueType font for every injected asset, whatever the
                // file is.
                return WebResourceResponse("application/x-font-ttf", "UTF-8", assetManager)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return super.shouldInterceptRequest(view, url)
    }

    interface Callback {
        fun onOAuth(url: String)
        fun onOpenAppSchema(url: String)
        fun onWebViewClose()
    }
}
