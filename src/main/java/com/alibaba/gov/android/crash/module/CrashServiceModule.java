/*
 * Initializes the Umeng SDK through UMConfigure when the module loads, using an app key and
 * channel read from the "crash" app config entry. The lazy-load and unload hooks do nothing.
 */
package com.alibaba.gov.android.crash.module;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.umeng.commonsdk.UMConfigure;

public class CrashServiceModule implements IModuleService {

    private static final String TAG = "CrashServiceModule";

    @Override
    public void loadModule() {
        // The "crash" config value must parse to a JSON object holding "key" and "channel"; they
        // are passed on as the Umeng key and channel.
        JSONObject crashObj = JSONObject.parseObject(AppConfig.getString("crash"));
        UMConfigure.init(ApplicationAgent.getApplication(), crashObj.getString("key"), crashObj.getString("channel"), UMConfigure.DEVICE_TYPE_PHONE, null);

        GLog.i(TAG,crashObj.toJSONString());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {

    }
}
