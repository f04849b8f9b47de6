/*
 * Registry that maps plugin names to ApiPlugin classes and lazily creates one shared instance per
 * name. registerPlugin records only the class name and its class loader. createPlugin later loads
 * and instantiates the class by reflection and caches the instance. On every later lookup it
 * rebinds that same instance to the caller's context and H5 container. Both maps are static
 * concurrent maps, so registrations and instances are shared process-wide.
 */
package com.ali.zw.foundation.browser.hybrid.plugin.core;

import android.content.Context;
import android.text.TextUtils;

import com.ali.zw.framework.tools.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 插件管理类
 */
public class PluginManager {

    /**
     * 插件
     */
    private static final Map<String, ApiPlugin> sPlugins = new ConcurrentHashMap<String, ApiPlugin>();

    /**
     * 插件描述信息
     */
    private static final Map<String, ZWPluginInfo> sPluginInfos = new ConcurrentHashMap<String, ZWPluginInfo>();

    /**
     * 注册插件
     *
     * @param name  插件名称
     * @param clazz 插件实现类
     */
    public static void registerPlugin(String name, Class<? extends ApiPlugin> clazz) {
        // Empty names and null classes are ignored. Registering a name again replaces its info but
        // not an instance already cached in sPlugins.
        if (!TextUtils.isEmpty(name) && clazz != null) {
            ClassLoader classLoader = clazz.getClassLoader();
            ZWPluginInfo pluginInfo = new ZWPluginInfo(clazz.getName(), classLoader);
            sPluginInfos.put(name, pluginInfo);
        }
    }

    /**
     * 创建插件
     *
     * @param name    插件名称
     * @param context 上下文
     * @param h5      H5容器
     * @return 插件实例
     */
    public static ApiPlugin createPlugin(String name, Context context, IJSContext h5) {
        ApiPlugin plugin;
        // A cached plugin is reused and re-initialized, so its mContext and mH5Context always
        // point at the most recent caller.
        if (sPlugins.containsKey(name)) {
            plugin = sPlugins.get(name);
            plugin.initialize(context, h5);
        } else {
            ZWPluginInfo pluginInfo = sPluginInfos.get(name);
            try {
                if (pluginInfo != null) {
                    String className = pluginInfo.getClassName();
                    if (!TextUtils.isEmpty(className)) {
                        ClassLoader cl = pluginInfo.getClassLoader();
                        Class<?> clazz = null;
                        // A null loader, as returned for bootstrap-loaded classes, falls back to
                        // Class.forName.
                        if (cl == null) {
                            clazz = Class.forName(className);
                        } else {
                            clazz = cl.loadClass(className);
                        }
                        // newInstance needs an accessible no-argument constructor. Any reflection
                        // failure is logged by the catch below.
                        plugin = (ApiPlugin) clazz.newInstance();
                        plugin.initialize(context, h5);
                        sPlugins.put(name, plugin);
                        return plugin;
                    }
                }
            } catch (Exception e) {
                LogUtil.e("create plugin error:" + e.getMessage());
            }

            // Unknown names, blank class names and failed instantiation each yield a new
            // EmptyPlugin that is not cached, so a later call tries to create the real plugin
            // again.
            plugin = new EmptyPlugin();
        }

        return plugin;
    }

    /**
     * 空插件
     */
    static class EmptyPlugin extends ApiPlugin {

        @Override
        public boolean execute(String action, String params, IJSCallback jsCallback) {
            // Returning true after sending its own failure stops callApi from also sending a "no
            // matching JSAPI" failure.
            jsCallback.onFailure("插件不存在");
            return true;
        }
    }

    /**
     * 插件信息，配合ClassLoader使用
     */
    static class ZWPluginInfo {

        /**
         * 插件实现类名
         */
        private String className;

        /**
         * 类加载器
         */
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
}
