/*
 * Loads the remote config over RPC and stores it through ConfigUtil. loadConfig starts a new
 * thread and returns at once. That thread builds a ConfigParam from the app id, device id, network
 * state, version name, a fixed platform code and, when available, the user id. It then calls
 * getConfig through an RPC proxy and, on success, saves the result data as JSON text. An
 * unsuccessful result or any exception is only logged, and saveConfig is not called.
 */
package com.alibaba.gov.android.config.request.rpc.loadconfig;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.config.manager.ConfigUtil;
import com.alibaba.gov.android.config.request.common.AppConfigHelper;
import com.alibaba.gov.android.config.request.common.ILoadConfig;
import com.alibaba.gov.android.foundation.utils.DeviceInfoUtil;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.NetworkInfoUtil;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * RPC加载Config
 */
public class RPCLoadConfig implements ILoadConfig {

    private static final String TAG = RPCLoadConfig.class.getName();

    @Override
    public void loadConfig() {
        loadConfigInternal();
    }

    private void loadConfigInternal() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Unlike the record upload, there is no null check here; a missing RPC service
                    // surfaces as an exception that the catch below logs.
                    ZWRpcService zwRpcService =
                            (ZWRpcService) ServiceManager.getInstance().getService(ZWRpcService.class.getName());
                    IGetConfigService getConfigService = zwRpcService.getRpcProxy(IGetConfigService.class);
                    ConfigParam configParam = new ConfigParam();
                    configParam.setAppId(AppConfigHelper.getAppId());
                    configParam.setDeviceId(DeviceInfoUtil.getDeviceId());
                    configParam.setNetworkInfo(NetworkInfoUtil.getNetworkState());
                    configParam.setVersion(PackageInfoUtil.getVersionName());
                    configParam.setPlatform(2);
                    IUserManagerService userService = (IUserManagerService) ServiceManager
                            .getInstance().getService(IUserManagerService.class.getName());
                    // The user id is left unset when no account service or no user info exists.
                    if (userService != null) {
                        UserInfo userInfo = userService.getUserInfo();
                        if (userInfo != null) {
                            configParam.setUserId(userInfo.getUserId());
                        }
                    }
                    // Blocks this worker thread, not the caller of loadConfig, until the RPC
                    // returns or throws.
                    ConfigResult result = getConfigService.getConfig(configParam);
                    // A null result and a result with isSuccess false are both treated as a
                    // failure.
                    if (result != null && result.isSuccess()) {
                        // Only the data part of the result is kept, serialised to a JSON string
                        // before saving.
                        String resultStr = JSONObject.toJSONString(result.getData());
                        ConfigUtil.saveConfig(resultStr);
                    } else {
                        GLog.e(TAG, "config loading fail...");
                    }
                } catch (Exception e) {
                    GLog.e(TAG, "config loading fail...", e);
                }
            }
        }).start();
    }

}
