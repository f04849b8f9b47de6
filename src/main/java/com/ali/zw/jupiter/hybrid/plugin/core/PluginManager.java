package com.ali.zw.jupiter.hybrid.plugin.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.IJSContext;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The grouped JS-API plugins ("biz.user", "device.notification", ...): registered by class
 * (ZlbJSApi.setup through IJupiterService.registerApiPlugin), made once on first call, and handed
 * the calling page's context each time.
 */
public class PluginManager {

    private static final String TAG = "PluginManager";

    private final Map<String, Class<? extends ApiPlugin>> mPluginClasses = new ConcurrentHashMap<>();
    private final Map<String, ApiPlugin> mPlugins = new ConcurrentHashMap<>();

    /** The page of the latest call, for plugins that act on it (title, close). */
    private Page mCurrentPage;

    private static class SingletonHolder {
        static final PluginManager INSTANCE = new PluginManager();
    }

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void registerPlugin(String name, Class<? extends ApiPlugin> clazz) {
        if (!TextUtils.isEmpty(name) && clazz != null) {
            mPluginClasses.put(name, clazz);
            // a new class for the name replaces the instance made from the old one
            mPlugins.remove(name);
        }
    }

    /** The plugin registered under name, given this context; null when none is registered. */
    public ApiPlugin getOrCreatePlugin(String name, Context context, IJSContext jsContext) {
        ApiPlugin plugin = mPlugins.get(name);
        if (plugin == null) {
            Class<? extends ApiPlugin> clazz = mPluginClasses.get(name);
            if (clazz == null) {
                return null;
            }
            try {
                plugin = clazz.newInstance();
            } catch (Exception e) {
                GLog.e(TAG, "create plugin " + name + " failed", e);
                return null;
            }
            mPlugins.put(name, plugin);
        }
        plugin.updateContext(context, jsContext);
        return plugin;
    }

    public void updateCurrentPage(Page page) {
        mCurrentPage = page;
    }

    public Page getCurrentPage() {
        return mCurrentPage;
    }

    /** Runs action on plugin; an action the plugin doesn't handle fails with code 1. */
    public void execute(ApiPlugin plugin, String action, JSONObject params, IJSCallback callback) {
        try {
            if (!plugin.execute(action, params == null ? new JSONObject() : params, callback)) {
                callback.onFailure(1, "不支持的方法: " + action);
            }
        } catch (Exception e) {
            GLog.e(TAG, "execute " + action + " failed", e);
            callback.onFailure(1, String.valueOf(e.getMessage()));
        }
    }

    /** A result of a screen a plugin started for its call (sign-in, pictures, ...), given to every plugin made. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ApiPlugin plugin : mPlugins.values()) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
