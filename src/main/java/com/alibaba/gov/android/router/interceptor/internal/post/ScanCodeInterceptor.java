package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.api.scan.IScanCodeListener;
import com.alibaba.gov.android.api.scan.IScanCodeService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class ScanCodeInterceptor implements IRouterInterceptor {

    private static final String TAG = ScanCodeInterceptor.class.getName();

    @Override
    public boolean onIntercept(final Context context, String targetUri, Bundle param, int requestCode) {
        boolean isIntercept = false;
        try {
            if (targetUri.startsWith("epgov://scancode")) {
                IScanCodeService scanCodeService = (IScanCodeService) ServiceManager.getInstance().getService(IScanCodeService.class.getName());
                if (scanCodeService != null) {
                    // The listener captures the context, so the scanned result is navigated from
                    // the same context; the caller's bundle and request code are not passed on.
                    scanCodeService.start(context, new IScanCodeListener() {
                        @Override
                        public void onResult(String result) {
                            IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
                            if (routerService != null) {
                                routerService.goToUri(context, result);
                            }
                        }
                    });
                }
                return true;
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage(), e);
        }
        // Stays false, and is reached only when the prefix does not match or an exception was
        // thrown and logged.
        return isIntercept;
    }

}
