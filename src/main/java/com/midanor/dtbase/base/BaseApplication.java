/*
 * Holds app-wide static state (the Application, its context, the database session, the device id
 * and the list of open activities) and fills most of it in preInit. Subclasses supply the device
 * id, default IP, database and data repository setup through the abstract hooks that preInit
 * calls. The static getters fall back to ApplicationUtil.context() when preInit has not run yet.
 */
package com.midanor.dtbase.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ali.zw.framework.dao.gen.DaoSession;
import com.ali.zw.framework.utils.ApplicationUtil;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseApplication implements IApplicationAgent {

    private static Application sApplication;

    public static Context sContext;

    public static DaoSession sDaoSession;

    public static String sDeviceId = "";

    public static List<Activity> sActivityList = new ArrayList<>();

    @Override
    public void preInit(Application context) {
        sApplication = context;
        sContext = context.getApplicationContext();
        sDeviceId = setDeviceId();
        SharedPreferencesUtil.registerSPContext(context);
        com.ali.zw.framework.utils.Tools.registerToolsContext(context);
        setDefaultIP();
        setDatabase();
        setDataRepository();
    }

    public static Application getApplication() {
        // The fallback value is cached, so later calls return it directly.
        if (null == sApplication) {
            sApplication = ApplicationUtil.context();
        }
        return sApplication;
    }

    public static Context getContext() {
        if (null == sContext) {
            sContext = ApplicationUtil.context().getApplicationContext();
        }
        return sContext;
    }

    /**
     * This instance method writes the shared static field, so every reader of sDaoSession sees the
     * new session.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.sDaoSession = daoSession;
    }

    public static void addCurrentActivity(Activity activity) {
        // A null activity is ignored, and adding the same activity twice stores it twice.
        if (null == activity || null == sActivityList) {
            return;
        }
        sActivityList.add(activity);
    }

    public static void removeCurrentActivity(Activity activity) {
        if (null == activity || null == sActivityList) {
            return;
        }
        // ArrayList.remove drops only the first matching entry, so an activity added twice needs
        // two removals.
        sActivityList.remove(activity);
    }

    /**
     * 设置数据库参数
     */
    public abstract void setDatabase();

    /**
     * 设置数据引擎参数
     */
    protected abstract void setDataRepository();

    /**
     * 设置默认IP地址
     */
    protected abstract void setDefaultIP();

    /**
     * 设置DeviceId
     */
    protected abstract String setDeviceId();

}
