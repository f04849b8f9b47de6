package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.api.tab.IMainTabService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class MainTabInterceptor implements IRouterInterceptor {

    @Override
    public boolean onIntercept(Context context, String targetUri, Bundle param, int requestCode) {
        boolean isHandle = false;
        try {
            Uri uri = Uri.parse(targetUri);
            if (targetUri.startsWith("epgov://mainTab?tab=")) {
                String pos = uri.getQueryParameter("tab");
                int tab = 0;
                if (!TextUtils.isEmpty(pos)) {
                    tab = Integer.parseInt(pos);
                }
                IMainTabService mainTabService = (IMainTabService) ServiceManager.getInstance().getService(IMainTabService.class.getName());
                if (mainTabService != null) {
                    // An empty value such as tab= leaves the index at 0. A non-numeric value
                    // throws in parseInt, and the catch leaves the result false.
                    if (pos != null) {
                        mainTabService.switchTab(tab);
                        isHandle = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isHandle;
    }
}
