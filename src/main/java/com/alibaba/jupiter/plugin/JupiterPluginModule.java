/*
 * Module entry point that, on load, registers the plugin service singleton on the service bus,
 * then registers JS API plugins found through the application's meta-data, then adds legacy alias
 * names. Discovery looks at each meta-data entry whose value is the marker string and creates an
 * instance of the class named by its key. If that instance is a config service, the code registers
 * each listed API name with its implementation class in the plugin manager. A failure in one entry
 * or one API is caught on its own and does not stop the others.
 */
package com.alibaba.jupiter.plugin;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.jupiter.IJupiterPluginService;
import com.alibaba.gov.android.api.jupiter.plugin.IJSAPIConfigService;
import com.alibaba.gov.android.api.jupiter.plugin.bean.JSAPIConfig;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.core.EGPluginManager;

import java.util.List;
import java.util.Set;

public class JupiterPluginModule implements IModuleService {
    @Override
    public void loadModule() {
        IJupiterPluginService pluginService = JupiterPluginService.getInstance();

        // The service is put on the bus first, so it is reachable there even if plugin discovery
        // fails partway.
        ServiceManager.getInstance().registerService(IJupiterPluginService.class.getName(), pluginService);

        // 注册插件
        registerJupiterPlugin();

        // 注册插件别名
        registerPluginAlias(pluginService);

    }

    private void registerJupiterPlugin(){
        Application app = ApplicationAgent.getApplication();
        try {
            Bundle bundle = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;

            Set<String> keySet = bundle.keySet ();
            for (String key : keySet) {
                try {
                Object value = bundle.get(key);
                // String.valueOf turns any value into text first, so only entries whose value
                // reads exactly as the marker match. The key must be a fully qualified class name
                // whose class has a public no-arg constructor.
                if(TextUtils.equals(String.valueOf(value), "zw_jsapi_config")){
                    Class serviceCls = Class.forName(key);
                    Object serviceImpl = serviceCls.newInstance();

                    if (serviceImpl instanceof IJSAPIConfigService) {
                        List<JSAPIConfig> configs = ((IJSAPIConfigService) serviceImpl).getJSAPIConfig();
                        if (null != configs && !configs.isEmpty()) {
                            for (JSAPIConfig config : configs) {
                                try {
                                // A bad implementation class name is caught here and skips only
                                // that API; the rest of the list still gets registered.
                                EGPluginManager.getInstance().registerPlugin(
                                        config.getApiName(),
                                        (Class) Class.forName(config.getImplClass())
                                );
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                } catch (Exception e) {
                    // Catches failures for one meta-data entry, such as a missing class or a
                    // constructor that cannot be called, so the scan goes on with the next key.
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            // A failure reading the meta-data ends the scan. Plugins registered before it stay in
            // place.
            e.printStackTrace();
        }

    }

    /**
     * 注册插件别名
     */
    private void registerPluginAlias(IJupiterPluginService pluginService) {
        // Aliases are skipped when the app's package name equals this one value. Otherwise seven
        // legacy dotted names are mapped to the plain API names registered above.
        if (!"com.eldero.android.zhejiang.activity".equals(ApplicationAgent.getApplication().getPackageName())){
            pluginService.registerPluginAlias("biz.navigation.setTitle", "setTitle");
            pluginService.registerPluginAlias("biz.user.getUserType", "getUserType");
            pluginService.registerPluginAlias("biz.util.close", "close");
            pluginService.registerPluginAlias("device.notification.chooseImage", "chooseImage");
            pluginService.registerPluginAlias("device.notification.saveImage", "saveImage");
            pluginService.registerPluginAlias("biz.util.openLink", "openLink");
            pluginService.registerPluginAlias("device.notification.alert", "alert");
        }
    }

    /**
     * This module does no work on lazy load or unload.
     */
    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {

    }
}
