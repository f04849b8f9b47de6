/*
 * Makes sure the logging context has a device id, then stamps the current time as the last alive
 * report. If the context's device id is empty, it builds DeviceInfo from the launcher's
 * application context and copies its client id and device id into the context. Any failure is
 * reported as an "mpaas" behaviour event carrying the stack trace, followed by a flush and upload
 * of that category.
 */
package com.mpaas.mpaasadapter;

import android.text.TextUtils;

import com.alipay.mobile.common.info.DeviceInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.mpaas.mpaasadapter.api.BehavorUtil;
import com.mpaas.mpaasadapter.api.MPLogger;
import com.mpaas.mpaasadapter.api.MPUtil;

import java.util.HashMap;

public class LaunchPipelineValve implements Runnable {
    private static String TAG = "LaunchPipelineValve";

    @Override
    public void run() {
        try {
            // isEmpty covers both null and an empty string, so either one triggers the lookup.
            if (TextUtils.isEmpty(LoggerFactory.getLogContext().getDeviceId())) {
                LoggerFactory.getTraceLogger().info("LaunchPipelineValve", "LoggerFactory.getLogContext().getDeviceId() == null");
                DeviceInfo deviceInfo = DeviceInfo.createInstance(LauncherApplicationAgent.getInstance()
                        .getApplicationContext());
                LoggerFactory.getLogContext().setClientId(deviceInfo.getClientId());
                LoggerFactory.getLogContext().setDeviceId(deviceInfo.getmDid());
            }

            long time=System.currentTimeMillis();
            MPLogger.getInstance().setLastReportAliveTime(time);
            LoggerFactory.getTraceLogger().info(TAG,"MPLogger.getInstance().setLastReportAliveTime : "+time);
        } catch (Throwable e) {
            // Nested so a failure while reporting is logged instead of escaping, and the original
            // error is still logged afterwards.
            try {
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("ex", MPUtil.getStackTrace(e));
                BehavorUtil.event("mpaas", "deviceID", "fail", stringStringHashMap);
                LoggerFactory.getLogContext().flush("mpaas", false);
                LoggerFactory.getLogContext().uploadAfterSync("mpaas");
            } catch (Throwable inner) {
                LoggerFactory.getTraceLogger().error(TAG, inner);
            }
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
    }
}
