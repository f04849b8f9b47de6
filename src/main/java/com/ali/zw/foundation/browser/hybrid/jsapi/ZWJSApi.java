package com.ali.zw.foundation.browser.hybrid.jsapi;

import com.ali.zw.foundation.browser.hybrid.jsapi.biz.AppPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.biz.BusCardPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.biz.ClipboardDataPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.biz.ControllerPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.biz.MapPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.biz.NavigationPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.biz.TelephonePlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.biz.UserPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.biz.UtilPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.biz.ZwfwPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.device.AccelerometerPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.device.AudioPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.device.BasePlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.device.ConnectionPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.device.ContactsPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.device.LauncherPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.device.LocationPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.device.NotificationPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.device.SystemInfoPlugin;
import com.ali.zw.foundation.browser.hybrid.jsapi.ui.Input;
import com.ali.zw.foundation.browser.hybrid.jsapi.ui.WebViewBounce;
import com.ali.zw.foundation.browser.hybrid.jsapi.util.LocalStorage;
import com.ali.zw.foundation.browser.hybrid.plugin.core.PluginManager;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.ZlbJSApi.ApiName;

/**
 * The older container's JS-API table: binds each plugin of this package to the name pages call
 * it by (the same names as the Jupiter table, ZlbJSApi).
 */
public class ZWJSApi {
    public static void setup() {
        PluginManager.registerPlugin(ApiName.NAVIGATION, NavigationPlugin.class);
        PluginManager.registerPlugin(ApiName.APP, AppPlugin.class);
        PluginManager.registerPlugin(ApiName.BUS_CARD, BusCardPlugin.class);
        PluginManager.registerPlugin(ApiName.CLIPBOARD_DATA, ClipboardDataPlugin.class);
        PluginManager.registerPlugin(ApiName.CONTROLLER, ControllerPlugin.class);
        PluginManager.registerPlugin(ApiName.MAP, MapPlugin.class);
        PluginManager.registerPlugin(ApiName.TELEPHONE, TelephonePlugin.class);
        PluginManager.registerPlugin(ApiName.USER, UserPlugin.class);
        PluginManager.registerPlugin(ApiName.UTIL, UtilPlugin.class);
        PluginManager.registerPlugin(ApiName.ZWFW, ZwfwPlugin.class);
        PluginManager.registerPlugin(ApiName.ACCELEROMETER, AccelerometerPlugin.class);
        PluginManager.registerPlugin(ApiName.AUDIO, AudioPlugin.class);
        PluginManager.registerPlugin(ApiName.BASE, BasePlugin.class);
        PluginManager.registerPlugin(ApiName.CONNECTION, ConnectionPlugin.class);
        PluginManager.registerPlugin(ApiName.CONTACTS, ContactsPlugin.class);
        PluginManager.registerPlugin(ApiName.LAUNCHER, LauncherPlugin.class);
        PluginManager.registerPlugin(ApiName.LOCATION, LocationPlugin.class);
        PluginManager.registerPlugin(ApiName.NOTIFICATION, NotificationPlugin.class);
        PluginManager.registerPlugin(ApiName.SYSTEM_INFO, SystemInfoPlugin.class);
        PluginManager.registerPlugin(ApiName.INPUT, Input.class);
        PluginManager.registerPlugin(ApiName.WEBVIEW_BOUNCE, WebViewBounce.class);
        PluginManager.registerPlugin(ApiName.LOCAL_STORAGE, LocalStorage.class);
    }
}
