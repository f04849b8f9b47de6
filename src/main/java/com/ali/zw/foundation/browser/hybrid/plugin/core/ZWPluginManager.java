/*
 * Keeps a process-wide registry from plugin names to class names and class loaders, plus a cache
 * of plugin instances built from it. registerPlugin records only the class and does not load it.
 * createPlugin returns the cached instance re-initialized with the caller's context. On first use
 * it loads and instantiates the class reflectively, then caches it. It falls back to a fresh
 * EmptyPlugin when the name is unknown, the class name is empty or creation throws. Both maps are
 * static ConcurrentHashMaps, so a cached instance is shared by every caller that asks for that
 * name.
 */
package com.ali.zw.foundation.browser.hybrid.plugin.core;

import android.content.Context;
import android.text.TextUtils;

import com.ali.zw.framework.tools.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 描述：插件的管理类
 **/
public class ZWPluginManager {

    private static final Map<String, ZWApiPlugin> sPlugins = new ConcurrentHashMap<String, ZWApiPlugin>();

    private static final Map<String, ZWPluginInfo> sPluginInfos = new ConcurrentHashMap<String, ZWPluginInfo>();

    /**
     * Holds what registerPlugin captured, the class name and the loader that defined the class, so
     * createPlugin can load the class by name later.
     */
    static class ZWPluginInfo{
        private String className;
        private ClassLoader classLoader;

        ZWPluginInfo(String className, ClassLoader classLoader) {
            this.className = className;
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

    /**
     * 没有找到插件的场合，用来设置默认插件
     */
    static class EmptyPlugin extends ZWApiPlugin {
        /**
         * Returns true so callApi adds no second failure message; the caller only sees the
         * plugin-missing failure.
         */
        @Override
        public boolean execute(String action, String params, IJSCallback callback) {
            callback.onFailure("插件不存在");
            return true;
        }
    }

    /**
     * 插件注册方法
     *
     * @param pluginName     插件名称
     * @param pluginClass 插件类
     */
    public static void registerPlugin(String pluginName, Class<? extends ZWApiPlugin> pluginClass) {
        // Empty names and null classes are ignored. Registering an existing name replaces its
        // info, but an instance already cached in sPlugins under that name keeps being returned.
        if (TextUtils.isEmpty(pluginName) || pluginClass == null) {
            return;
        }
        ClassLoader loader = pluginClass.getClassLoader();
        ZWPluginInfo info = new ZWPluginInfo(pluginClass.getName(), loader);
        sPluginInfos.put(pluginName, info);
    }

    /**
     * 插件创建方法
     * @param pluginName 插件名称
     * @param context 上下文
     * @param h5Context 当前webview 的上下文
     * @return 插件
     */
    public static ZWApiPlugin createPlugin(String pluginName, Context context, IJSContext h5Context) {
        //确认插件是否已经创建
        if (sPlugins.containsKey(pluginName)) {
            ZWApiPlugin plugin = sPlugins.get(pluginName);
            // A cached instance is rebound on every call, so its mContext and mH5Context reflect
            // the latest caller.
            plugin.initialize(context, h5Context);
            return plugin;
        }

        //确认插件是不是已经地注册
        ZWPluginInfo info = sPluginInfos.get(pluginName);
        if (info != null) {
            try {
                String clsName = info.getClassName();
                if (!TextUtils.isEmpty(clsName)) {
                    ClassLoader loader = info.getClassLoader();
                    // A null loader is what Class.getClassLoader reports for bootstrap-loaded
                    // classes; in that case Class.forName is used instead.
                    Class<?> plugin_cls = loader == null ? Class.forName(clsName) : loader.loadClass(clsName);
                    // newInstance needs an accessible no-argument constructor. Any failure here,
                    // including a class that is not a ZWApiPlugin, is caught below and ends in
                    // EmptyPlugin.
                    ZWApiPlugin cls = (ZWApiPlugin) plugin_cls.newInstance();
                    cls.initialize(context, h5Context);
                    sPlugins.put(pluginName, cls);
                    return cls;
                }
            } catch (Exception e) {
                LogUtil.e("create plugin error:" + e.getMessage());
            }
        }
        // The EmptyPlugin is not cached, so a later registration of this name can still take
        // effect.
        return new EmptyPlugin();
    }
}
