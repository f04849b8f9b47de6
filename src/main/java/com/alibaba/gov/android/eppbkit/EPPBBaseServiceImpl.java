/*
 * Lets a module's entry service load its config by the name a subclass returns from moduleName and
 * open pages from URIs. start and start(pageId) reload that config, then pass a page URI to
 * startActivity. It strips the query to find an activity class registered in EPPBKitPageManager;
 * with a match it starts that activity with the query parameters as string extras, otherwise it
 * passes the whole URI to the router service. The remaining methods forward to this instance's
 * EPPBKitConfigManager.
 */
package com.alibaba.gov.android.eppbkit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.pbk.IEPPBBaseService;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.Map;
import java.util.Set;

/**
 * EPPBBaseServiceImpl
 * 所有的信息入口继承 EPPBBaseServiceImpl
 */

public abstract class EPPBBaseServiceImpl implements IEPPBBaseService {

    protected EPPBKitConfigManager configManager = new EPPBKitConfigManager();

    @Override
    public void setOptionConfig(Map<String, String> config) {
        configManager.optionConfig(config);
    }

    /**
     * init
     * 外部调用, 初始化信息入口
     */
    public void init() {
        configManager.initConfig(moduleName());
    }

    @Override
    public void start() {
        // Reloading here lets a start without an earlier init still see the module config;
        // start(pageId) does the same.
        configManager.initConfig(moduleName());

        // Needs the module config to have loaded, since getMainPage reads it without a null check.
        String mainPage = configManager.getMainPage();

        startActivity(mainPage);
    }

    @Override
    public void start(String pageId) {
        configManager.initConfig(moduleName());

        startActivity(pageId);
    }

    void startActivity(String pageId) {
        String url = getUrl(pageId);

        String pageActivityName = EPPBKitPageManager.INSTANCE().getPageClassName(url);
        if (TextUtils.isEmpty(pageActivityName)) {
            IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
            routerService.goToUri(ActivityManager.getInstance().getCurrentActivity(), pageId);

        } else {
            Intent intent = new Intent();
            // The class name is resolved against the current activity, and the same activity
            // starts the intent, so one must be in front.
            intent.setClassName(ActivityManager.getInstance().getCurrentActivity(), pageActivityName);
            Bundle bundle = getBundle(pageId);
            intent.putExtras(bundle);

            ActivityManager.getInstance().getCurrentActivity().startActivity(intent);
        }
    }

    private String getUrl(String pageId) {
        try {
            String result;
            Uri uri = Uri.parse(pageId);

            result = uri.getScheme() + "://" + uri.getHost() + uri.getPath();

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            GLog.e(e.getLocalizedMessage());
        }

        return pageId;
    }

    private Bundle getBundle(String pageId) {
        Uri uri = Uri.parse(pageId);
        Bundle bundle = new Bundle();
        try {
            // getQueryParameterNames throws for a non-hierarchical URI, and the catch then returns
            // whatever was added so far, possibly an empty Bundle; a repeated parameter keeps only
            // its first value.
            Set<String> params = uri.getQueryParameterNames();

            for (String param : params) {
                bundle.putString(param, uri.getQueryParameter(param));
            }
        } catch (Exception e) {
            GLog.e(e.getLocalizedMessage());
            e.printStackTrace();
        }

        return bundle;
    }

    /**
     * getPageConfig
     *
     * @return JSONObject
     */
    @Override
    public JSONObject getPageConfig(String name) {
        return configManager.getPageConfig(name);
    }

    @Override
    public <T extends Object> T getConfigByModule(String module, Class<T> cls) {
        return configManager.getConfig(module, cls);
    }

    @Override
    public String getOptionConfig(String key) {
        return configManager.getOptionConfig(key);
    }

    public abstract String moduleName();
}
