/*
 * Implements the navigation service by creating a menu provider for one page URL and service id.
 * It registers that provider with the Jupiter service under the menu-provider key. When no Jupiter
 * service is registered, nothing happens.
 */
package com.alibaba.jupiter.extension.navigation;

import android.content.Context;

import com.ali.zw.mvp.jupiter.api.provider.IJupiterMenuProvider;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class EPNavigationService implements INavigationService {
    @Override
    public void createNavigationProcessor(Context context, String url, int serviceID) {
        IJupiterService jupiterService = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
        if (jupiterService != null) {
            NavigationProvider provider = new NavigationProvider(context, url, serviceID);
            jupiterService.registerProvider(IJupiterMenuProvider.class.getName(), provider);
        }
    }
}
