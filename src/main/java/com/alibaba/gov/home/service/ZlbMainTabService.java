package com.alibaba.gov.home.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ali.zw.biz.main.MainActivity;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.api.tab.IMainTabService;
import com.alibaba.gov.android.api.tab.ITabAdapter;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class ZlbMainTabService implements IMainTabService {
    private Activity mActivity;

    @Override
    public void switchTab(int index) {
        openMainPage(index);
    }

    @Override
    public void openMainPage() {
        Context context = ActivityManager.getInstance().getCurrentActivity();
        Intent intent = new Intent();
        if (context != null) {
            intent.setClass(context, MainActivity.class);
        } else {
            context = ApplicationAgent.getApplication().getApplicationContext();
            intent.setClass(context, MainActivity.class);
            // Starting an activity from the application context, which is not an activity,
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // tabIndex is always 0 here, whatever tab is current.
        intent.setData(Uri.parse("zwfw://mainTab?tabIndex=" + 0));
        context.startActivity(intent);
    }

    @Override
    public void openMainPage(ITabAdapter adapter) {
        // The adapter is ignored.
        openMainPage();
    }

    @Override
    public Activity getMainTabActivity() {
        return mActivity;
    }

    public void setMainTabActivity(Activity activity) {
        mActivity = activity;
    }

    private void openMainPage(int index) {
        IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
        if (routerService != null){
            Context context = ActivityManager.getInstance().getCurrentActivity();
            if(context == null){
                context = ApplicationAgent.getApplication().getApplicationContext();
            }
            routerService.goToUri(context,"zwfw://mainTab?tabIndex=" + index);
        }
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates sInstance once without explicit locking.
     */
    private static class ZlbMainTabServiceHolder {
        private static ZlbMainTabService sInstance = new ZlbMainTabService();
    }

    public static ZlbMainTabService getInstance() {
        return ZlbMainTabServiceHolder.sInstance;
    }

}
