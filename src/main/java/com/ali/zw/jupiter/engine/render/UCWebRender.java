/*
 * Renders a page in a WebView subclass and links it to the engine's bridges, the EventBus and the
 * back-navigation extension point. init must run before load, getView, onResume and the event
 * handlers: it creates the view, installs the chrome and view clients, applies settings, the user
 * agent, cookies and injected scripts, and registers this render as RenderGoBackPoint and as an
 * EventBus subscriber. Every URL load goes through the private loadUrl, where an
 * IJupiterOverrideUrlProvider may claim the URL before loading is posted to the main thread.
 * onDestroy unregisters from the bus, detaches the view, and destroys it 500 ms later.
 */
package com.ali.zw.jupiter.engine.render;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ali.zw.jupiter.JupiterCallbackManager;
import com.ali.zw.jupiter.JupiterPerf;
import com.ali.zw.jupiter.message.JupiterEvent;
import com.ali.zw.jupiter.message.LoadUrlEvent;
import com.ali.zw.jupiter.provider.ProviderManager;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterInjectJSProvider;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterOverrideUrlProvider;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterUAProvider;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.BaseRenderImpl;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.point.RenderGoBackPoint;
import com.uc.webview.export.CookieManager;
import com.uc.webview.export.WebBackForwardList;
import com.uc.webview.export.WebHistoryItem;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;
import com.uc.webview.export.extension.UCClient;
import com.uc.webview.export.extension.UCExtension;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 本类负责与UCWeb容器建立桥梁，是容器与客观外界联系的媒介
 */

public class UCWebRender extends BaseRenderImpl implements RenderGoBackPoint{
    /**
     * Used to build the view, to read the app's debuggable flag, and to handle back presses once
     * the web history is exhausted.
     */
    private Activity mActivity;
    /**
     * Created in init and set to null by the delayed step in onDestroy.
     */
    private MyWebView mWebView;
    /**
     * Created in init and shared with the chrome client, which sends native replies through it.
     */
    private RenderBridge mRenderBridge;
    /**
     * When set, MyWebView reports scroll deltas here instead of using the default scroll handling.
     */
    private ScrollChangedCallback mScrollChangedCallback;

    private static final String TAG = "AriverInt:WebRenderImpl";
    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    private Page mPage;
    public UCWebRender(RVEngine engine, Activity activity, Page page, CreateParams createParams) {
        super(engine, activity, page, createParams);
        this.mActivity = activity;
        this.mPage = page;
    }

    /**
     * Accepts cookies, including file-scheme ones, and third-party cookies for this view on
     * Lollipop and above, where that API exists; mWebView must already be created.
     */
    private void synCookie() {
        com.uc.webview.export.CookieManager.setAcceptFileSchemeCookies(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
    }
    /**
     * Registers getJSByType as the script source; nothing is registered when the view has no
     * extension object.
     */
    private void injectJavaScript(){
        if(mWebView.getUCExtension()!=null){
            // 17 = bridge JS (1) | provider JS (16)
            mWebView.getUCExtension().setInjectJSProvider(new UCExtension.InjectJSProvider(){
                @Override
                public String getJS(int type) {
                    return getJSByType(type);
                }
            },17);
        }

    }
    /**
     * Returns an empty string for any other type, or for type 16 when no IJupiterInjectJSProvider
     * is registered.
     */
    private String getJSByType(int type) {
        String ret = "";
        switch(type){
            case 1:{
                ret = UCWebRenderUtils.getBridgeJSString(mPage);
                break;
            }
            case 16:{
                IJupiterInjectJSProvider jupiterInjectJSCallback = (IJupiterInjectJSProvider) ProviderManager.getInstance().getProvider(IJupiterInjectJSProvider.class.getName());
                if(jupiterInjectJSCallback !=null){
                    ret = jupiterInjectJSCallback.getJS();
                }
                break;
            }
            default:break;
        }
        return ret;
    }

    public void init() {
        mWebView = new MyWebView(mActivity);
        // Remote debugging of web content follows the app's debuggable flag.
        WebView.setWebContentsDebuggingEnabled((mActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mRenderBridge = new UCWebRenderBridge(mPage,this);
        mWebView.setWebViewClient(new UCWebViewClient(mPage));
        // The chrome client takes the engine's native bridge and this render's bridge, so
        // mRenderBridge has to be created on the line above first.
        mWebView.setWebChromeClient(new UCWebChromeClient(mPage,mEngineProxy.getBridge(),mRenderBridge));
        configWebSettings();
        configUCClient();
        synCookie();
        injectJavaScript();
        // Registering for RenderGoBackPoint routes the page's back navigation to renderGoBack.
        ExtensionManager extensionManager = RVProxy.get(RVExtensionService.class).getExtensionManager();
        extensionManager.registerExtensionByPoint(mPage, RenderGoBackPoint.class,this);
        // The isRegistered check keeps a repeated init from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Set only when the view has an extension object.
     */
    private UCClient mUCClient;
    private void configUCClient(){
        if(mWebView.getUCExtension()!=null){
            mUCClient = new UCClient();
            mWebView.getUCExtension().setClient(mUCClient);
        }
    }

    private void configWebSettings() {
        WebSettings webviewSettings = mWebView.getSettings();
        // 不配置会无法交互，写死的。
        webviewSettings.setJavaScriptEnabled(true);
        // 设置此属性，可任意比例缩放
        webviewSettings.setUseWideViewPort(true);
        // 允许访问文件数据
        webviewSettings.setAllowFileAccess(true);
        // 与上面UseWideView相配合
        webviewSettings.setLoadWithOverviewMode(true);
        // 自动加载图片
        webviewSettings.setLoadsImagesAutomatically(true);
        // 根据cache-control决定是否从网络上取数据。
        webviewSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启 DOM storage API 功能
        webviewSettings.setDomStorageEnabled(true);
        // 允许 JavaScript 自动打开窗口
        webviewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //加载混合内容方式, 兼容模式，https页面可加载http图片等资源，http脚本不加载
        webviewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Two user-agent hooks can apply in turn, and each receives the current string plus "
        // Jupiter/1.0". For example "Mozilla/5.0" is passed to the JupiterCallbackManager provider
        // as "Mozilla/5.0 Jupiter/1.0", and whatever it returns gets the suffix again before it
        // reaches an IJupiterUAProvider. With no hooks, the user agent stays unchanged.
        String ua;
        JupiterCallbackManager.UserAgentProvider configUA = JupiterCallbackManager.getInstance().getUserAgentProvider();
        if(configUA!=null){
            ua = webviewSettings.getUserAgentString();
            webviewSettings.setUserAgentString(configUA.provideUserAgent(addUserAgentString(ua)));
            RVLogger.d("UserAgent is:"+webviewSettings.getUserAgentString());
        }

        IJupiterUAProvider uaProvider = (IJupiterUAProvider) ProviderManager.getInstance().getProvider(IJupiterUAProvider.class.getName());
        if(uaProvider!=null){
            ua = webviewSettings.getUserAgentString();
            webviewSettings.setUserAgentString(uaProvider.getUA(addUserAgentString(ua)));
            RVLogger.d("UserAgent is:"+webviewSettings.getUserAgentString());
        }
    }

    private String addUserAgentString(String ua){
        return ua + " Jupiter/1.0";
    }


    public View getView() {
        return mWebView;
    }

    /**
     * Records a performance timestamp, then loads loadParams.url through the override check.
     */
    public void load(LoadParams loadParams) {
        super.load(loadParams);
        JupiterPerf.record("onLoadUCEngine",System.currentTimeMillis());
        String finalUrl = loadParams.url;
        loadUrl(finalUrl);
    }

    @Override
    public void triggerSaveSnapshot() {
        super.triggerSaveSnapshot();
        // Runs a javascript: URL on the main thread that calls the saveSnapshot bridge API with
        // the page's outer HTML; blankUrl is a regex literal that strips one script tag from that
        // HTML before it is sent.
        ExecutorUtils.runOnMain(new Runnable() {
            public void run() {
                RVLogger.d("AriverInt:WebRenderImpl", "handleSnapshotEvent webView.loadUrl(), call saveSnapshot jsapi, appId: " + getAppId());
                String blankUrl = "/<script src=\\\"https:\\/\\/appx\\/af-appx.min.js#nebula-addcors\\\" crossorigin=\\\"\\\"><\\/script>\\n/g";
                UCWebRender.this.loadUrl("javascript: AlipayJSBridge.call('saveSnapshot', {snapshot: document.documentElement.outerHTML.replace(" +blankUrl+ ", '')});");
            }
        });

    }
    /**
     * Returns without loading when the override provider claims the URL; otherwise loading is
     * posted to the main thread and skipped if the view is null or destroyed by then.
     */
    private void loadUrl(String url){
        IJupiterOverrideUrlProvider overrideUrlProvider = (IJupiterOverrideUrlProvider) ProviderManager.getInstance().getProvider(IJupiterOverrideUrlProvider.class.getName());
        Log.e("page_login", "Render，拦截前："+url);
        if(overrideUrlProvider!=null&&overrideUrlProvider.shouldOverrideUrlLoading(url,mPage)){
            return;
        }
        Log.e("page_login", "Render，未拦截："+url);
        ExecutorUtils.runOnMain(new Runnable() {
            public void run() {
                if(mWebView!=null&&!mWebView.isDestroied()) {
                    mWebView.loadUrl(url);
                }
            }
        });
    }
    /**
     * Only events aimed at this page with a non-empty target URL are loaded, so other renders
     * subscribed to the same bus ignore them.
     */
    @Subscribe
    public void loadUrl(LoadUrlEvent event){
        if(mPage.equals(event.currentPage)&&!TextUtils.isEmpty(event.targetUrl)){
            Log.e("page_login", "Render，加载事件："+event.toString());
            loadUrl(String.valueOf(event.targetUrl));
        }
    }
    /**
     * Reloads only for events whose code is 10013; other codes are ignored.
     */
    @Subscribe
    public void reload(JupiterEvent event){
        if(event.code == 10013){
            mWebView.reload();
        }
    }

    @Override
    public void showErrorView(View view) {

    }

    @Override
    public int getPageId() {
        return 0;
    }

    /**
     * Unregisters first so no bus event reaches a view being torn down. The view is detached from
     * its parent on the main thread, and 500 ms later JavaScript is disabled, the core is
     * destroyed and mWebView becomes null.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if(mWebView.getParent()!=null&&mWebView.getParent() instanceof ViewGroup){
                    ((ViewGroup)mWebView.getParent()).removeView(mWebView);
                }

            }
        });
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                mWebView.getSettings().setJavaScriptEnabled(false);
                mWebView.coreDestroy();
                mWebView = null;
            }
        },500);
    }

    public void onResume() {
        super.onResume();
        JupiterPerf.record("onResumeUCEngine",System.currentTimeMillis());
        mWebView.onResume();
    }

    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    public void setScrollChangedCallback(ScrollChangedCallback scrollChangedCallback) {
        mScrollChangedCallback = scrollChangedCallback;
    }

    /**
     * Returns 0 when the view is absent or destroyed.
     */
    public int getScrollY() {
        return (mWebView != null && !mWebView.isDestroied()) ? mWebView.getScrollY() : 0;
    }

    public Bundle getStartParams() {
        return this.mPage.getStartParams();
    }

    @Nullable
    public Bitmap getCapture(int captureType) {
        return null;
    }

    //回退
    @Override
    public void renderGoBack() {
        // Goes back one step, then keeps going back while the entry now reached is about:blank and
        // its index is above 0, using a copy of the history taken before the first step. Example:
        // at index 3 with entries 2 and 1 blank, it goes back to 2 (blank, 2 > 0), then to 1
        // (blank, 1 > 0), then to 0, where the loop stops. With no web history, the activity's
        // back press is used instead.
        if (mWebView != null && mWebView.canGoBack()){
            Log.d("renderGoBack","mWebView.canGoBack() "+ mWebView.canGoBack());
            WebBackForwardList history = mWebView.copyBackForwardList();
            if (history != null && history.getSize() >= 1) {
                int beginIndex = history.getCurrentIndex();
                boolean needGoBack;
                do {
                    Log.d("renderGoBack","getCurrentIndex: " + beginIndex);
                    mWebView.goBack();
                    Log.d("renderGoBack","goBack invoke, index:" + beginIndex  );
                    beginIndex--;
                    WebHistoryItem item = history.getItemAtIndex(beginIndex);
                    Log.d("renderGoBack","--index: " + beginIndex );
                    // keep going back past about:blank entries in the history
                    needGoBack =  beginIndex > 0 && item != null && "about:blank".equals(item.getUrl());

                } while (needGoBack);
            }
        } else {
            // back to widget
            Log.d("renderGoBack","mActivity.onBackPressed()");
            mActivity.onBackPressed();
        }



    }

    @Override
    public RenderBridge getRenderBridge() {
        return this.mRenderBridge;
    }

    /**
     * An inner class so its scroll hook can read the render's mScrollChangedCallback. It reports
     * deltas, so scrolling from y 100 to y 160 gives onScroll(0, 60), and the default scroll
     * handling is skipped while a callback is set.
     */
    public class MyWebView extends WebView {
        public MyWebView(Context context) {
            super(context);
        }
        @Override
        public void coreOnScrollChanged(int newX, int newY, int oldX, int oldY) {
            if (mScrollChangedCallback != null) {
                mScrollChangedCallback.onScroll(newX - oldX, newY - oldY);
            } else {
                super.onScrollChanged(newX, newY, oldX, oldY);
            }
        }
    }
}
