/*
 * Adapts the Jupiter hybrid container to IJupiterService by handing each call straight to a
 * framework entry point. Jupiter handles setup and URL launch, the UC webview CookieManager
 * handles cookie removal, and three registries take API plugins, EG API plugins and providers. The
 * class keeps no state of its own, and callers reach its one shared instance through getInstance.
 */
package com.ali.zw.mvp.jupiter.service;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ali.zw.jupiter.Jupiter;
import com.ali.zw.jupiter.hybrid.plugin.core.PluginManager;
import com.ali.zw.jupiter.provider.ProviderManager;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;
import com.alibaba.jupiter.plugin.core.EGPluginManager;
import com.uc.webview.export.CookieManager;

public class ZWJupiterService implements IJupiterService {

    @Override
    public void init(Application application) {
        Jupiter.init(application);
    }

    @Override
    public void startUrl(Context context, String url, Bundle bundle) {
        Jupiter.startUrl(context, url, bundle);
    }

    @Override
    public void clearCookies() {
        // The callback receives the removal result, which the empty lambda ignores, so this method
        // returns without reporting whether any cookies were removed.
        CookieManager.getInstance().removeAllCookies(value -> {
        });
    }

    @Override
    @Deprecated
    public void registerApiPlugin(String name, Class<? extends ApiPlugin> clazz) {
        PluginManager.getInstance().registerPlugin(name, clazz);
    }

    @Override
    public void registerEGApiPlugin(String name, Class<? extends EGApiPlugin> clazz) {
        EGPluginManager.getInstance().registerPlugin(name, clazz);
    }

    @Override
    public void registerProvider(String name, IJupiterProvider providerImpl) {
        ProviderManager.getInstance().registerProvider(name, providerImpl);
    }

    /**
     * Private so that the holder's INSTANCE is the only object of this class.
     */
    private ZWJupiterService() {
    }

    /**
     * SingletonHolder is initialized on the first call, so INSTANCE is built lazily, and the JVM's
     * class-initialization rules create it once even when several threads call at the same time.
     */
    public static final ZWJupiterService getInstance() {
        return ZWJupiterService.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final ZWJupiterService INSTANCE = new ZWJupiterService();
    }
}
