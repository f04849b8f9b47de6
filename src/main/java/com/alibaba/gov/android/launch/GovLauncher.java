/*
 * Application start-up entry point: injects the application, parses the manifest-based
 * configuration, then loads modules, in that order.
 */
package com.alibaba.gov.android.launch;

import android.app.Application;

import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.launch.config.common.ConfigParseUtil;
import com.alibaba.gov.android.launch.manager.ModuleManager;

public class GovLauncher {

    private static String TAG = "GovLauncher";

    public static void init(Application application){
        try{
            // 注入 application
            ApplicationAgent.injectApplication(application);
            // 解析配置
            ConfigParseUtil.parseProjectConfig(application);
            // 加载模块
            ModuleManager.getInstance().loadModule(application);
        }catch (Exception e){
            // An exception in any step skips the remaining steps and is only logged, so init
            // returns normally without them.
            GLog.e(TAG,e.getLocalizedMessage(),e);
        }
    }
}
