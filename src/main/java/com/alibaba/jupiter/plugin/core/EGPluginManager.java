/*
 * Keeps a process-wide registry that maps plugin names, and aliases of them, to plugin classes,
 * and creates each plugin lazily the first time it is looked up. registerPlugin stores only the
 * class name and its class loader. getOrCreatePlugin resolves an alias, then returns a cached
 * instance if there is one; otherwise it loads the class, instantiates it with its no-argument
 * constructor and caches it under the resolved name. onActivityResult passes an activity result to
 * every plugin created so far, so a plugin that was never looked up receives no results.
 */
package com.alibaba.jupiter.plugin.core;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EGPluginManager {

    public static long sCurrentPageId = System.currentTimeMillis();
    /**
     * Created plugin instances, keyed by the real (non-alias) name; only getOrCreatePlugin adds to
     * this map.
     */
    private final Map<String, EGApiPlugin> mPlugins = new ConcurrentHashMap<>();
    /**
     * Registration data keyed by real name; registering a name again replaces the entry, but an
     * instance already cached in mPlugins is still returned.
     */
    private final Map<String, PluginInfo> mPluginInfo = new ConcurrentHashMap<>();
    /**
     * Maps an alias to a real name; aliases resolve only one level, so an alias pointing at
     * another alias is not followed further.
     */
    private final Map<String, String> mAliasInfo = new ConcurrentHashMap<>();

    /**
     * The JVM initializes this holder only when getInstance first touches it, which gives one
     * lazily created instance without explicit locking.
     */
    private static class SingletonHolder {
        static final EGPluginManager INSTANCE = new EGPluginManager();
    }

    private EGPluginManager() {

    }

    public static final EGPluginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 注册Plugin
     *
     * @param name:  Plugin的名字
     * @param clazz: Plugin 的Class
     */
    public void registerPlugin(String name, Class<? extends EGApiPlugin> clazz) {
        // A null or empty name, or a null class, is ignored without notice. Nothing is
        // instantiated here, so a class that cannot be constructed only fails later, in
        // getOrCreatePlugin.
        if (!TextUtils.isEmpty(name) && clazz != null) {
            ClassLoader classLoader = clazz.getClassLoader();
            PluginInfo pluginInfo = new PluginInfo(clazz.getName(), classLoader);
            mPluginInfo.put(name, pluginInfo);
        }
    }

    /**
     * 注册Plugin的别名
     *
     * @param name:  Plugin的别名
     * @param realName: Plugin 的名字
     */
    public void registerPluginAlias(String name, String realName) {
        // ConcurrentHashMap rejects null keys and values, so a null alias or realName throws
        // NullPointerException here.
        mAliasInfo.put(name, realName);
    }

    public EGApiPlugin getOrCreatePlugin(String pluginName) {
        // Example: after registerPluginAlias("img", "chooseImage"), a request for "img" is looked
        // up as "chooseImage" in both the cache and the registrations.
        if (mAliasInfo.containsKey(pluginName)) {
            pluginName = mAliasInfo.get(pluginName);
        }
        EGApiPlugin plugin = null;
        if (mPlugins.containsKey(pluginName)) {
            plugin = mPlugins.get(pluginName);
        } else {
            // For an unregistered name, plugin stays null, so the caller gets null rather than an
            // exception.
            PluginInfo pluginInfo = mPluginInfo.get(pluginName);
            if (pluginInfo != null) {
                try {
                    String clazzName = pluginInfo.getClassName();
                    if (!TextUtils.isEmpty(clazzName)) {
                        ClassLoader classLoader = pluginInfo.getClassLoader();
                        Class<?> clazz = null;
                        // getClassLoader returns null for classes from the bootstrap loader;
                        // Class.forName then loads the class through this class's own loader.
                        if (classLoader == null) {
                            clazz = Class.forName(clazzName);
                        } else {
                            clazz = classLoader.loadClass(clazzName);
                        }
                        // Needs an accessible no-argument constructor. Any exception from loading,
                        // casting or constructing is logged and null is returned. Nothing is
                        // cached in that case, so the next call tries again.
                        plugin = (EGApiPlugin) clazz.newInstance();
                        mPlugins.put(pluginName, plugin);
                    }
                } catch (Exception e) {
                    Log.e("ApiPlugin", "create plugin error:" + e.getMessage());
                }
            }
        }
        return plugin;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("jdoe_plugin", "onActivityResult in PluginManager, requestCode:" + requestCode);
        // Only instances that have already been created are visited; the concurrent map's view
        // tolerates plugins being added during the loop.
        Collection<EGApiPlugin> plugins = mPlugins.values();
        for (EGApiPlugin plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    static class PluginInfo {
        private String className;
        private ClassLoader classLoader;

        PluginInfo(String clazzName, ClassLoader classLoader) {
            this.className = clazzName;
            this.classLoader = classLoader;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public ClassLoader getClassLoader() {
            return classLoader;
        }

        public void setClassLoader(ClassLoader classLoader) {
            this.classLoader = classLoader;
        }
    }
}
