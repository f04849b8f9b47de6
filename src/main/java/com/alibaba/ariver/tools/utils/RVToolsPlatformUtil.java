/*
 * Determines which host platform the tools run in and checks whether the app's package name
 * contains a fixed marker. The platform code comes from the bound app's origin, converted by
 * RVEnvironmentService, or from the service's default when that yields nothing. The first
 * non-empty code is kept in a static field and returned on later calls.
 */
package com.alibaba.ariver.tools.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.tools.core.RVToolsManager;

public class RVToolsPlatformUtil {
    private static String sPlatform = "";

    private RVToolsPlatformUtil() {
    }

    /**
     * 获取业务方 Origin 参数
     *
     * @return AP，业务方为：Alipay；TB，业务方为：Taobao; 如果为空，则为其他人接入
     */
    public static String getPlatform() {
        // A cached non-empty code skips all lookups; empty results are not cached, so the lookup
        // repeats.
        if (!TextUtils.isEmpty(sPlatform)) {
            return sPlatform;
        }

        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        if (rvToolsManager == null) {
            return "";
        }

        App app = rvToolsManager.getBindApp();
        AppModel appModel = app.getData(AppModel.class);
        RVEnvironmentService environmentService = RVProxy.get(RVEnvironmentService.class);
        if (environmentService == null) {
            return "";
        }
        if (appModel != null && appModel.getAppInfoModel() != null) {
            sPlatform = environmentService.convertPlatform(appModel.getAppInfoModel().getOrigin());
        }

        if (TextUtils.isEmpty(sPlatform)) {
            sPlatform = environmentService.defaultPlatform();
        }

        // Keeps the return value non-null even when defaultPlatform returns null.
        return (sPlatform == null) ? "" : sPlatform;
    }

    /**
     * 判断是否在支付宝内
     *
     * @return true, 在支付宝内
     */
    public static boolean isInWallet() {
        // Stays true when no context is available or reading the package name throws; only a
        // package name without the marker gives false.
        boolean isInWallet = true;
        Context context = ProcessUtils.getContext();
        if (context != null) {
            try {
                String pkgName = context.getPackageName();
                if (pkgName != null && pkgName.contains("AlipayGphone")) {
                    isInWallet = true;
                } else {
                    isInWallet = false;
                }
            } catch (Exception ex) {
                RVLogger.e("RVToolsPlatformUtil", ex);
            }
        }
        return isInWallet;
    }
}
