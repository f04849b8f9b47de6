/*
 * Reads the home page's dynamic resource config through the service bus and applies its navbar
 * background color to an activity's status bar. getGlobalResource fetches the whole config for the
 * homePage coordinate, getNavbarConfig narrows it to the home_navbar object, and
 * setHomeStatusBarColor picks that object's backgroundColor or a fixed default before passing it
 * to setStatusBarColor.
 */
package com.ali.zw.biz.homepage;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dynamicres.Coordinate;
import com.alibaba.gov.android.api.dynamicres.IDynamicResourceService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 首页相关配置
 */

public class HomeConfig {

    /**
     * 获取原始配置信息
     */
    public static JSONObject getGlobalResource() {
        IDynamicResourceService dynamicResourceService = (IDynamicResourceService) ServiceManager.getInstance()
                .getService(IDynamicResourceService.class.getName());
        // When no IDynamicResourceService is registered the caller gets null, which the getters
        // below treat as missing config.
        if (dynamicResourceService != null) {
            Coordinate coordinate = new Coordinate();
            coordinate.moduleId = "homePage";
            coordinate.pageId = "epgov://homePage";
            return dynamicResourceService.getDynamicResource(coordinate);
        }
        return null;
    }

    /**
     * 获取 状态栏, statusBar 配置信息
     */
    public static JSONObject getNavbarConfig() {
        JSONObject config = getGlobalResource();
        if (config == null) {
            return null;
        }
        JSONObject navObj = config.getJSONObject("home_navbar");
        return navObj;
    }

    public static void setHomeStatusBarColor(Activity activity) {
        JSONObject config = getNavbarConfig();
        if (config == null) {
            // The default is used only when the whole navbar config is absent; a config without
            // backgroundColor yields null, which setStatusBarColor ignores.
            setStatusBarColor(activity, "#255bda");
        } else {
            setStatusBarColor(activity, config.getString("backgroundColor"));
        }
    }

    public static void setStatusBarColor(Activity activity, String color) {
        // An empty color or a pre-Lollipop device leaves the bar unchanged; Color.parseColor below
        // throws IllegalArgumentException for an unparseable string.
        if (TextUtils.isEmpty(color) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The window must draw system bar backgrounds for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(color));
    }
}
