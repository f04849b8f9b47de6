package com.alibaba.gov.android.router.interceptor.internal.post;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.external.netcard.INetCardService;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.messagecenter.IEGMessageCenterService;
import com.alibaba.gov.android.api.pbk.licensecenter.IEPLicenseCenterService;
import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.api.usercenter.IUserCenterPage;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class EPGovBizInterceptor implements IRouterInterceptor {

    @Override
    public boolean onIntercept(Context context, String targetUri, Bundle param, int requestCode) {
        return needIntercept(context, targetUri, param, requestCode);
    }

    private boolean needIntercept(Context context, String targetUri, Bundle param, int requestCode) {
        if (targetUri.startsWith("epgov://messageCenter")) {
            IEGMessageCenterService messageCenterService = (IEGMessageCenterService) ServiceManager.getInstance().getService(IEGMessageCenterService.class.getName());
            if (messageCenterService != null) {
                messageCenterService.showMessageCenter(context);
                return true;
            }
        }else if (targetUri.startsWith("epgov://setting")) {
            //设置中心
            IUserCenterPage userCenterPage = (IUserCenterPage) ServiceManager.getInstance().getService(IUserCenterPage.class.getName());
            if (userCenterPage != null) {
                userCenterPage.goToSettingPage(context);
                return true;
            }
            return false;
        }else if (targetUri.startsWith("epgov://aboutUs")){
            //关于我们
            IUserCenterPage userCenterPage = (IUserCenterPage) ServiceManager.getInstance().getService(IUserCenterPage.class.getName());
            if (userCenterPage != null) {
                userCenterPage.goToAboutUsPage(context);
                return true;
            }
            return false;
        }else if(targetUri.startsWith("epgov://license/main")){//证照中心
            // start takes no arguments, so the license center opens without the caller's context
            // or bundle.
            IEPLicenseCenterService finder = (IEPLicenseCenterService)ServiceManager.getInstance().getService(IEPLicenseCenterService.class.getName());
            if (finder != null) {
                finder.start();
                return true;
            }
            return false;
        }else if(targetUri.startsWith("epgov://authForLevel")){
            ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
            if (loginService != null) {
                // Only the context is forwarded; the bundle and request code of the navigation are
                // not passed on.
                loginService.authForLevel(context, null);
                return true;
            }
        } else if (targetUri.startsWith("epgov://netCard")) {
            INetCardService netCardService = (INetCardService) ServiceManager.getInstance().getService(INetCardService.class.getName());
            if (netCardService != null) {
                IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
                // The network card needs an Activity context and a current user, whose token is
                // passed to the service; a non-Activity context or missing user info leaves the
                // URI unhandled.
                if (context instanceof Activity && userService != null && userService.getUserInfo() != null) {
                    netCardService.start((Activity)context, userService.getUserInfo().getToken(), null);
                    return true;
                }
            }
            return false;
        }
        // An unmatched prefix returns false so the next interceptor can try the URI.
        return false;
    }

}
