/*
 * Holds process-wide static state: application, context, device id, DaoSession and the list of
 * live activities. preInit stores the application and its context first, then asks the subclass
 * for the device id, registers the application with SharedPreferencesUtil and Tools, and runs
 * setDefaultIP, setDatabase and setDataRepository in that order, so later hooks can rely on the
 * stored context. getApplication and getContext fall back to ApplicationUtil.context() when
 * preInit has not run.
 */
package com.ali.zw.framework.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ali.zw.framework.dao.gen.DaoSession;
import com.ali.zw.framework.utils.ApplicationUtil;
import com.ali.zw.framework.utils.SharedPreferencesUtil;
import com.ali.zw.framework.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseApplication {
    public static String sDeviceId = "";
    public static DaoSession sDaoSession;

    public BaseApplication() {
    }

    private static Application sApplication;
    public static Context sContext;

    public void preInit(Application application) {
        sApplication = application;
        sContext = sApplication.getApplicationContext();
        sDeviceId = setDeviceId();

        SharedPreferencesUtil.registerSPContext(application);
        Tools.registerToolsContext(application);
        setDefaultIP();
        setDatabase();
        setDataRepository();
    }

    public static Application getApplication() {
        if (sApplication ==null){
            sApplication = ApplicationUtil.context();
        }
        return sApplication;
    }

    public static Context getContext() {
        if (sContext ==null){
            sContext = ApplicationUtil.context().getApplicationContext();
        }
        return sContext;
    }

    protected abstract void setDataRepository();

    protected abstract void setDefaultIP();

    protected abstract String setDeviceId();

    public abstract void setDatabase();

    public void setDaoSession(DaoSession daoSession) {
        sDaoSession = daoSession;
    }

    /**
     * 当前Activity栈
     */
     public static List<Activity> sActivityList = new ArrayList<>();

    public static void addCurrentActivity(Activity activity) {
        if (activity != null && sActivityList != null) {
            // Duplicates are not filtered, and remove drops only the first matching entry, so one
            // add must pair with one remove.
            sActivityList.add(activity);
        }
    }

    public static void removeCurrentActivity(Activity activity) {
        if (activity != null && sActivityList != null) {
            sActivityList.remove(activity);
        }
    }
}
