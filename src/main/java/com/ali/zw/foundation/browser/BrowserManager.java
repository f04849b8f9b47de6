/*
 * Sets up and holds the process-wide browser state for the embedded H5 container. initBrowser
 * stores the context and, on its first call only, registers the URL-intercept plugin and the
 * user-agent, SSL-error and resource providers; registerMPaasHybridPlugin is a separate public
 * step that registers the JS bridge plugin. The instance also keeps a map of Bundles keyed by URL,
 * read through typed getters, and four JS callback slots that other code sets and reads.
 * getTopH5page looks up the container service each time instead of caching a page.
 */
package com.ali.zw.foundation.browser;

import android.content.Context;
import android.os.Bundle;

import com.ali.zw.foundation.browser.hybrid.jsapi.ZWJSApi;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.ali.zw.foundation.browser.provider.GapResProvider;
import com.ali.zw.foundation.browser.provider.H5ReceivedSslErrorHandlerImpl;
import com.ali.zw.foundation.browser.provider.H5UaProviderImpl;
import com.ali.zw.foundation.browser.provider.H5ViewProviderImpl;
import com.ali.zw.foundation.browser.provider.InterceptLoadUrlPlugin;
import com.ali.zw.foundation.browser.provider.MPaasHybridPlugin;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.provider.H5ReceivedSslErrorHandler;
import com.alipay.mobile.nebula.provider.H5ReplaceResourceProvider;
import com.alipay.mobile.nebula.provider.H5ResProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.mpaas.nebula.adapter.api.MPNebula;

import java.util.HashMap;
import java.util.Map;

public class BrowserManager {
    /**
     * Public static String key names; they are not final, so any caller can reassign them.
     */
    public static class BizParam{
        public static String ORG_URL="url";
        public static String CLASS_NAME="classname";
        public static String IS_SERVICE_APP ="isServiceApp";
        public static String SERVICE_ID ="serviceId";
        public static String IS_SHARED = "isShared";
        public static String SERVICE_IMG ="serviceImg";
        public static String FROM_WHRER = "fromWhere";
        public static String ORIGIN = "origin";
    }

    private Context mContext;

    private boolean mInited = false;

    /**
     * Bundles keyed by page URL; stays null until initBrowser has run, so the getters below need
     * that call first.
     */
    private Map<String,Bundle> mBizParam;

    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first touched, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        public static final BrowserManager INSTANCE = new BrowserManager();
    }

    /**
     * Single shared slots: each setter overwrites the previous callback, and a getter returns null
     * until its setter has been called.
     */
    private IJSCallback mOnResumeCallback;
    private IJSCallback mMapCallback;
    private IJSCallback mLoginCallback;
    private IJSCallback mCommonCallback;

    private BrowserManager(){}

    public static final BrowserManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The context is replaced on every call, but the map and the container registrations happen
     * only the first time, guarded by mInited.
     */
    public void initBrowser(Context context){
        mContext = context;
        if (!mInited){
            mBizParam = new HashMap<String, Bundle>();
            registerUrlInterceptPlugin();
            enableUa();
            enableSslHandler();
            registerRequestIntecepter();
            mInited = true;
        }
    }

    /**
     * Returns "" when the URL has no Bundle or an empty one, but a non-empty Bundle without the
     * key yields null from getString.
     */
    public String getStringParam(String url,String key){
        Bundle bundle = mBizParam.get(url);
        return (bundle==null||bundle.isEmpty())?"":bundle.getString(key);
    }

    /**
     * Null means no Bundle for the URL; a Bundle lacking the key gives false, the getBoolean
     * default.
     */
    public Boolean getBooleanParam(String url,String key){
        Bundle bundle = mBizParam.get(url);
        return (bundle==null||bundle.isEmpty())?null:bundle.getBoolean(key);
    }

    /**
     * Same pattern as above: null for no Bundle, and 0 when the Bundle lacks the key.
     */
    public Integer getIntegerParam(String url,String key){
        Bundle bundle = mBizParam.get(url);
        return (bundle==null||bundle.isEmpty())?null:bundle.getInt(key);
    }

    public Context getContext() {
        return mContext;
    }


    /**
     * Returns null when the H5Service cannot be found or when the service has no top page.
     */
    public H5Page getTopH5page(){
        H5Page h5page = null;
        H5Service h5Service = (H5Service) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(H5Service.class.getName());
        if (h5Service != null){
            h5page = h5Service.getTopH5Page();
        }
        return h5page;
    }

    public IJSCallback getOnResumeCallback() {
        return mOnResumeCallback;
    }

    public void setOnResumeCallback(IJSCallback callback) {
        this.mOnResumeCallback = callback;
    }

    public IJSCallback getMapCallback() {
        return mMapCallback;
    }

    public void setMapCallback(IJSCallback mMapCallback) {
        this.mMapCallback = mMapCallback;
    }

    public IJSCallback getLoginCallback() {
        return mLoginCallback;
    }

    public void setLoginCallback(IJSCallback loginCallback) {
        this.mLoginCallback = loginCallback;
    }

    public IJSCallback getCommonCallback() {
        return mCommonCallback;
    }

    public void setCommonCallback(IJSCallback mCommonCallback) {
        this.mCommonCallback = mCommonCallback;
    }

    private void enableUa(){
        MPNebula.setUa(new H5UaProviderImpl());
    }

    private void enableCustomizedTitle(){
        H5Utils.setProvider(H5ReplaceResourceProvider.class.getName(),new H5ReplaceResourceProvider(){
            @Override
            public String getReplaceResourcesBundleName() {
                //提供客户端的替换资源，使得标题栏可以接受自定义属性
                return "com-mpaas-nebula-adapter-mpaasnebulaadapter";
            }
        });
        MPNebula.setCustomViewProvider(new H5ViewProviderImpl());
    }

    private void enableSslHandler(){
        H5Utils.setProvider(H5ReceivedSslErrorHandler.class.getName(), new H5ReceivedSslErrorHandlerImpl());
    }

    private void registerRequestIntecepter(){
        H5Utils.setProvider(H5ResProvider.class.getName(), new GapResProvider());
    }


    /**
     * 加载url拦截
     * */
    private void registerUrlInterceptPlugin(){
        // The plugin is bound to the page scope and receives the four listed page events: load
        // decision, finish, progress and title.
        MPNebula.registerH5Plugin(InterceptLoadUrlPlugin.class.getName(), "com-mpaas-nebula-adapter-mpaasnebulaadapter", "page",
                new String[]{"h5PageShouldLoadUrl","h5PageFinished","h5PageProgress","h5PageReceivedTitle"});
    }


    /**
     * 注册MPaaS JS插件
     * */
    public void registerMPaasHybridPlugin(){
        // Registers the plugin for the "zlbCall" page event, then runs ZWJSApi.setup() after the
        // registration.
        MPNebula.registerH5Plugin(MPaasHybridPlugin.class.getName(), "com-mpaas-nebula-adapter-mpaasnebulaadapter", "page", new String[]{"zlbCall"});
        ZWJSApi.setup();
    }

}
