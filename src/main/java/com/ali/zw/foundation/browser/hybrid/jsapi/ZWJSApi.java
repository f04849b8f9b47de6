package com.ali.zw.foundation.browser.hybrid.jsapi;

import com.ali.zw.foundation.browser.hybrid.jsapi.biz.ClipboardDataPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.biz.ControllerPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.biz.TelephonePlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.biz.UtilPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.biz.ZwfwPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.device.BasePlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.device.ConnectionPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.device.LauncherPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.device.SystemInfoPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.ui.WebViewBounce;
import com.ali.zw.foundation.browser.hybrid.jsapi.util.LocalStorage;
import com.ali.zw.foundation.browser.hybrid.plugin.core.PluginManager;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.ZlbJSApi.ApiName;

/**
 * The older container's JS-API table: binds each plugin of this package to the name pages call
 * it by (the same names as the Jupiter table, ZlbJSApi). Plugins of the older set that stay out
 * of the build are not bound; a page calling one gets "插件不存在".
 */
public class ZWJSApi {
    public static void setup() {
        PluginManager.registerPlugin(ApiName.CLIPBOARD_DATA, ClipboardDataPlugin.class);
        PluginManager.registerPlugin(ApiName.CONTROLLER, ControllerPlugin.class);
        PluginManager.registerPlugin(ApiName.TELEPHONE, TelephonePlugin.class);
        PluginManager.registerPlugin(ApiName.UTIL, UtilPlugin.class);
        PluginManager.registerPlugin(ApiName.ZWFW, ZwfwPlugin.class);
        PluginManager.registerPlugin(ApiName.BASE, BasePlugin.class);
        PluginManager.registerPlugin(ApiName.CONNECTION, ConnectionPlugin.class);
        PluginManager.registerPlugin(ApiName.LAUNCHER, LauncherPlugin.class);
        PluginManager.registerPlugin(ApiName.SYSTEM_INFO, SystemInfoPlugin.class);
        PluginManager.registerPlugin(ApiName.WEBVIEW_BOUNCE, WebViewBounce.class);
        PluginManager.registerPlugin(ApiName.LOCAL_STORAGE, LocalStorage.class);
    }
}
