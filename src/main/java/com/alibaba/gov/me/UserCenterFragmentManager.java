/*
 * Creates the user center page fragment through the page service and reacts when that page reports
 * an invalid login. createFragment builds the fragment for a fixed page name and URL and attaches
 * the event subscribers. It then enables page caching, turns off pull-to-refresh, registers this
 * object for lifecycle callbacks and adds the fragment to a shared list. onLoginInvaliad later
 * uses the stored fragment's context, so it relies on createFragment having built a real fragment
 * first.
 */
package com.alibaba.gov.me;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.api.usercenter.IUCFragmentManager;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.me.events.UserCenterEventManager;
import com.alibaba.gov.me.service.UserCenterManager;
import com.alibaba.gov.me.utils.ModuleConfig;
import com.alibaba.gov.me.utils.UserUtils;
import com.alibaba.tesseract.page.inter.ILifecycleCallback;
import com.alibaba.tesseract.page.inter.ITesseractFragment;
import com.alibaba.tesseract.page.inter.ITesseractPage;

public final class UserCenterFragmentManager implements IUCFragmentManager, ILifecycleCallback {

    private Fragment mUserCenterFragment;

    @Override
    public Fragment createFragment() {

        ITesseractPage mPage = (ITesseractPage) ServiceManager.getInstance().getService(ITesseractPage.class.getName());

        // Without the page service a plain empty Fragment is returned. In that case
        // mUserCenterFragment stays unset and no lifecycle callback is registered.
        if (mPage == null) {
            return new Fragment();
        }
        ITesseractFragment fragmentManager = mPage.getFragmentManager();
        // The page URL is the base host joined with the "mineApi" config value.
        mUserCenterFragment = fragmentManager.createFragment(pageName(), ModuleConfig.getBaseHost() + ModuleConfig.getStringConfig("mineApi"));

        /*设置FTL Service*/
        fragmentManager.setEventSubscriberMap(UserCenterEventManager.getEventSubscriber());

        /*开启离线缓存*/
        fragmentManager.enablePageCache();

        fragmentManager.setEnablePullRefresh(false);
        fragmentManager.registerLifecycle(this);
        // The fragment goes into the list kept on UserCenterManager, where the avatar upload later
        // finds it and calls refresh after a successful upload.
        if (UserCenterManager.getInstance().mFragmentList != null) {
            UserCenterManager.getInstance().mFragmentList.add(mUserCenterFragment);
        }

        return mUserCenterFragment;
    }

    private String pageName() {
        return "PERSON_HOME";
    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean onLoginInvaliad() {
        // With a token present, the login is treated as expired. If the router service exists, a
        // toast is shown and the login flow starts; otherwise false is returned. Without a token,
        // the user is sent to the first main tab. Every path other than the missing router returns
        // true.
        String token = UserUtils.getUserToken();
        if (!TextUtils.isEmpty(token)) {
            IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
            if (routerService == null) {
                return false;
            } else {
                ToastUtil.showToast("用户登录失效，请重新登录");
                ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
                if (loginService != null) {
                    loginService.login(mUserCenterFragment.getContext(), null);
                }
            }
        } else {
            IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
            if (routerService != null) {
                routerService.goToUri(mUserCenterFragment.getContext(), "epgov://mainTab?tab=0");
            }
        }
        return true;
    }
}
