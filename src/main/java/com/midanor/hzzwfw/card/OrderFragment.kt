/*
 * Shows the user's orders in a web page, or an empty-state view when there is nothing to show.
 * newInstance stores the order URL and count in the arguments, and onCreate reads them back.
 * onCreateView must run before onViewCreated, because it assigns the two lateinit views that
 * onViewCreated uses. onViewCreated then either reveals the empty view, or configures the web
 * view, attaches the bridge interface and loads the URL.
 */
package com.midanor.hzzwfw.card

import com.ali.zw.foundation.monitor.service.api.IPageMonitor
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.midanor.dzsbk.DzsbkHelper
import com.midanor.zhengwuwang.ddhybridengine.HybridWebViewClient
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView
import com.ali.zw.framework.tools.LogUtil
import com.eldero.android.zhejiang.activity.R

/**
 * @Description 我的订单页面
 */
class OrderFragment : Fragment(), IPageMonitor {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clEmpty: ConstraintLayout
    private lateinit var webView: BridgeWebView

    private var loadUrl: String? = null
    /**
     * Stays 0 when no arguments are set, and Bundle.getInt also returns 0 for a missing key;
     * either way the empty state is shown.
     */
    private var orderCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            loadUrl = it.getString(ORDER_URL)
            orderCount = it.getInt(ORDER_COUNT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_order, container, false)
        clEmpty = view.findViewById(R.id.cl_order_empty)
        webView = view.findViewById(cn.com.norronix.zjessc.R.id.webView)
        return view
    }

    /**
     * Must run before loadUrl so that these settings and the client apply to the first page load.
     */
    private fun initWebViewSetting() {
        val mWebSettings: WebSettings = webView.settings
        //开启JS支持
        mWebSettings.javaScriptEnabled = true
        mWebSettings.setUseWideViewPort(true)
        //设置允许访问文件数据
        mWebSettings.setAllowFileAccess(true)
        mWebSettings.setUseWideViewPort(true)
        //缩放至屏幕大小
        mWebSettings.setLoadWithOverviewMode(true)
        //支持自动加载图片
        mWebSettings.setLoadsImagesAutomatically(true)
        //设置WebView使用缓存的加载模式(默认)
        mWebSettings.cacheMode = WebSettings.LOAD_DEFAULT
        //设置DomStorage存储
        mWebSettings.setDomStorageEnabled(true)
        // mixedContentMode exists only from API 21, so older devices skip this setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //LOLLIPOP
            mWebSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // 在默认UA后追加固定标识
        val userAgentString = mWebSettings.userAgentString
        // The marker is built from the current agent, so the default agent text stays at the front
        // and the fixed marker follows it.
        mWebSettings.userAgentString = "$userAgentString/eldero_android_/eldero/dtdreamweb/bundleVersion5.8.3"
        // Every callback only logs, so close, OAuth and app-scheme requests from the page cause no
        // navigation here.
        webView.webViewClient = HybridWebViewClient(this, object: HybridWebViewClient.Callback{
            override fun onWebViewClose() {
                LogUtil.d("onWebViewClose")
            }

            override fun onOAuth(url: String) {
                LogUtil.d("url = $url")
            }

            override fun onOpenAppSchema(url: String) {
                LogUtil.d("url = $url")
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The web view is used only when there is a non-null URL and a positive count. For
        // example, URL null with count 3 gives the empty view, and a URL with count 0 also gives
        // the empty view.
        if (loadUrl == null || orderCount <= 0) {
            clEmpty.visibility = View.VISIBLE
        } else {
            webView.visibility = View.VISIBLE
            initWebViewSetting()
            // The interface is attached before loadUrl, so it is already in place when the page
            // starts loading.
            DzsbkHelper.addJavascriptInterface(activity, webView)
            webView.loadUrl(loadUrl)
        }
    }

    companion object {

        private const val ORDER_URL = "orderUrl"

        private const val ORDER_COUNT = "orderCount"

        /**
         * The keys written here are the ones onCreate reads; a null orderUrl is accepted and leads
         * to the empty state.
         */
        fun newInstance(orderCount: Int, orderUrl: String?) = OrderFragment().apply {
            arguments = Bundle().apply {
                putInt(ORDER_COUNT, orderCount)
                putString(ORDER_URL, orderUrl)
            }
        }
    }
}
