/*
 * Shows the social card application and order status page in a hybrid web view, or an empty layout
 * when there is nothing to show. newInstance packs the order count and page URL into the
 * arguments, onCreate reads them back, and onCreateView finds the two views. onViewCreated decides
 * which view to show. For the web page it sets up settings, the web client and the JavaScript
 * interface before loading the URL.
 */
package com.ali.zw.biz.certificate.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.ali.zw.foundation.browser.helper.UserAgentHelper;
import com.ali.zw.foundation.monitor.service.api.IPageMonitor;
import com.ali.zw.framework.tools.LogUtil;
import com.midanor.dzsbk.DzsbkHelper;
import com.midanor.zhengwuwang.ddhybridengine.HybridWebViewClient;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.eldero.android.zhejiang.activity.R;

import org.jetbrains.annotations.NotNull;

/**
 * 社保卡办理和订单状态
 */
public class OrderFragment extends Fragment implements IPageMonitor {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String ORDER_COUNT = "orderCount";
    private static final String ORDER_URL = "orderUrl";
    private int orderCount;
    private String loadUrl;
    private ConstraintLayout clEmpty;
    private BridgeWebView webView;

    /**
     * The framework re-creates fragments through this constructor, so the order count and URL
     * travel in the arguments Bundle rather than as constructor parameters.
     */
    public OrderFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, loadUrl stays null and orderCount stays 0, so onViewCreated shows the
        // empty layout.
        if (getArguments() != null) {
            loadUrl = getArguments().getString(ORDER_URL);
            orderCount = getArguments().getInt(ORDER_COUNT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        clEmpty = view.findViewById(R.id.cl_order_empty);
        // The web view id comes from another module's R, not the one used for the layout.
        webView = view.findViewById(cn.com.norronix.zjesscv1.R.id.webView);
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSetting() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//启用js
        //将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setUseWideViewPort(true);// 关键点
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        //缓存模式如下：
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version check; older versions
        // keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        String oldUserAgent = webSettings.getUserAgentString();
        // The app's suffix is appended to the device's default user agent, so pages see both.
        webSettings.setUserAgentString(oldUserAgent + UserAgentHelper.appendUAString());
        // Each callback only logs the event or the URL it receives.
        HybridWebViewClient.Callback mHybridWebViewClientCallback = new HybridWebViewClient.Callback() {

            @Override
            public void onWebViewClose() {
                LogUtil.d("onWebViewClose");
            }

            @Override
            public void onOAuth(@NotNull final String url) {
                LogUtil.d("url = " + url);
            }

            @Override
            public void onOpenAppSchema(@NotNull String url) {
                LogUtil.d("url = " + url);
            }
        };

        // Set here, before loadUrl in onViewCreated, so the first page already goes through this
        // client.
        webView.setWebViewClient(new HybridWebViewClient(this, mHybridWebViewClientCallback));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A URL and a positive count are both needed; for example, a count of 0 with a URL still
        // shows the empty layout, and the web view is never set up.
        if (loadUrl == null || orderCount <= 0) {
            clEmpty.setVisibility(View.VISIBLE);
            return;
        }
        webView.setVisibility(View.VISIBLE);
        initWebViewSetting();
        // Added after JavaScript is enabled and before loadUrl, so the first page load sees the
        // interface.
        DzsbkHelper.addJavascriptInterface(getActivity(), webView);
        webView.loadUrl(loadUrl);
    }

    public static OrderFragment newInstance(int orderCount, String loadUrl) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt(ORDER_COUNT, orderCount);
        args.putString(ORDER_URL, loadUrl);
        fragment.setArguments(args);
        return fragment;
    }
}
