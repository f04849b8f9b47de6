/*
 * Recognises URIs with scheme zwfw and host zwjupiter, and passes their path without its leading
 * slash to the debug tool service as its init argument.
 */
package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.debug.IDebugToolService;
import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class DebugToolInterceptor implements IRouterInterceptor {
    @Override
    public boolean onIntercept(Context context, String targetUri, Bundle param, int requestCode) {
        try {
            boolean isIntercept = true;
            Uri uri = Uri.parse(targetUri);
            if (TextUtils.equals(uri.getScheme(), "zwfw") && TextUtils.equals(uri.getHost(), "zwjupiter")) {
                // 初始化调试工具
                IDebugToolService debugToolService = (IDebugToolService) ServiceManager.getInstance().getService(IDebugToolService.class.getName());
                if (debugToolService != null) {
                    String path = uri.getPath() == null ? "" : uri.getPath();
                    path = path.substring(1);
                    debugToolService.init(path);
                    return isIntercept;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the scheme or host differ, when the service is missing, or after an
        // exception.
        return false;
    }
}
