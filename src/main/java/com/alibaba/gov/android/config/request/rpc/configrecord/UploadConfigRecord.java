/*
 * Sends a record of config lookups to the server without blocking the caller: each call starts a
 * new thread that does the whole upload. That thread looks up the RPC service in ServiceManager.
 * It builds a ConfigRecordParam from the app id, the given record and, if one can be found, the
 * current user id. It then calls the record endpoint through an RPC proxy, and any exception is
 * caught and dropped.
 */
package com.alibaba.gov.android.config.request.rpc.configrecord;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.config.request.common.AppConfigHelper;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 上传配置的记录
 */
public class UploadConfigRecord {

    /**
     * 上传配置项的获取情况
     *
     * @param record
     */
    public static void uploadConfigRecord(JSONObject record) {
        // Each call starts its own thread; the record is read on that thread, not at call time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ZWRpcService zwRpcService = (ZWRpcService) ServiceManager.getInstance().getService
                            (ZWRpcService.class.getName());
                    // Without an RPC service the upload is skipped with no error.
                    if (zwRpcService != null) {
                        IConfigRecordService rpcService = zwRpcService.getRpcProxy(IConfigRecordService.class);
                        ConfigRecordParam configParam = new ConfigRecordParam();
                        configParam.setAppId(AppConfigHelper.getAppId());
                        configParam.setRecord(record);
                        IUserManagerService userService = (IUserManagerService) ServiceManager
                                .getInstance().getService(IUserManagerService.class.getName());
                        // The user id stays unset when the account service or its user info is
                        // missing.
                        if (userService != null) {
                            UserInfo userInfo = userService.getUserInfo();
                            if (userInfo != null) {
                                configParam.setUserId(userInfo.getUserId());
                            }
                        }
                        // The returned ConfigResult is ignored, so the upload is best-effort only.
                        rpcService.recordConfig(configParam);
                    }
                } catch (Exception ignore) {
                }
            }
        }).start();
    }

}
