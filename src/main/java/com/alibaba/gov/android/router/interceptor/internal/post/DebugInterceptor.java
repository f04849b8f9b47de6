package com.alibaba.gov.android.router.interceptor.internal.post;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.gov.android.api.debug.IDebugService;
import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class DebugInterceptor implements IRouterInterceptor {
    @Override
    public boolean onIntercept(Context context, String targetUri, Bundle param, int requestCode) {
        // Starts as handled, so the openDebug URI is consumed even when debug mode is off, the
        // context is not an Activity or the service is missing; any other URI sets it to false.
        boolean isIntercept = true;
        if ("epgov://openDebug".equals(targetUri)) {
            if (EnvUtil.isDebug() && (context instanceof Activity)) {
                // 打开debug模式。
                IDebugService debugService = (IDebugService) ServiceManager.getInstance().getService(IDebugService.class.getName());
                if (debugService != null) {
                    debugService.openDebug((Activity) context);
                }
            }
        } else {
            isIntercept = false;
        }
        return isIntercept;
    }
}
