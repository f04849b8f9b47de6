/*
 * Sets up the app process and the objects it shares. preInit registers bus services and a network
 * interceptor, starts monitoring, builds the shared Volley queue, overrides the default font and
 * turns foreground and background changes into EventBus messages. postInit syncs the router table,
 * starts analytics, works out screen sizes and storage folders, and installs the H5 page
 * providers. setDatabase opens a per-user database and hooks its DAO session into the account
 * cache. The static instance, database, session and queue stay null until the method that assigns
 * them has run, so their getters depend on that order.
 */
package com.ali.zw.biz.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.data.UserCacheDataSource;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.helper.CoreBrowserSwitch;
import com.ali.zw.foundation.browser.BrowserHelper;
import com.ali.zw.foundation.network.NetworkUtil;
import com.ali.zw.foundation.network.volley.MyHurlStack;
import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.dao.gen.DaoMaster;
import com.ali.zw.framework.dao.gen.DaoSession;
import com.ali.zw.framework.dao.gen.UserDao;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.ali.zw.framework.tools.FontsOverride;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.ali.zw.framework.tools.db.UpdateOpenHelper;
import com.ali.zw.framework.utils.AppBackgroundHelper;
import com.ali.zw.framework.utils.BaseBrowserSwitch;
import com.alibaba.gov.accountchange.impl.AccountChangeServiceImpl;
import com.alibaba.gov.accountchange.service.IAccountChangeService;
import com.alibaba.gov.android.api.network.intercept.INetworkInterceptorManager;
import com.alibaba.gov.android.api.tab.IMainTabService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.external.cert.LegalCertHelper;
import com.alibaba.gov.home.service.ZlbMainTabService;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.utils.RetrofitUtil;
import com.midanor.dzsbk.DzsbkHelper;
import com.midanor.iflyteklib.IFlyTekHelper;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.midanor.zjzwfw.feature.analysis.UMDataAnalysis;
import com.sensetime.liveness.ctid.CtidHelper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ZhengwuwangApplication extends BaseApplication {

    /**
     * Assigned in preInit after super.preInit returns, not in a constructor, so getInstance()
     * yields null until then.
     */
    private static ZhengwuwangApplication mInstance;
    private static SQLiteDatabase db;
    public static String deviceId = "";
    private static DaoSession mDaoSession;
    private static RequestQueue queue;

    /**
     * Status codes of the CallbackMessage posted on each foreground or background change.
     * Receivers tell the two events apart only by this code, because the message text is empty.
     */
    public static final int ON_FOREGROUND_EVENT = 2020030101;
    public static final int ON_BACKGROUND_EVENT = 2020030102;

    public static boolean hasCheckedZgzwfwStatus = false;
    /**
     * js调用java之后返回时要用到的callbackFunction
     */
    public static CallBackFunction sCallBackFunction;

    /**
     * Registered in preInit and unregistered in finish.
     */
    AppBackgroundHelper mAppBackgroundHelper = new AppBackgroundHelper();

    @Override
    protected String setDeviceId() {
        return null;
    }

    @Override
    public void preInit(Application application) {
        // Services are stored and looked up by interface class name, so the registration and
        // lookup keys here follow the same convention.
        ServiceManager.getInstance().registerService(IMainTabService.class.getName(), ZlbMainTabService.getInstance());
        INetworkInterceptorManager service = (INetworkInterceptorManager) ServiceManager.getInstance().getService(INetworkInterceptorManager.class.getName());
        service.addInterceptor(new ZLBNetworkInterceptor());


        IAccountChangeService iAccountChangeService = new AccountChangeServiceImpl();
        ServiceManager.getInstance().registerService(IAccountChangeService.class.getName(), iAccountChangeService);

        ZWMonitorUtils.init(application);
        // Runs after monitoring and service registration, while mInstance is still unset, so code
        // reached from super.preInit cannot use getInstance().
        super.preInit(application);
        mInstance = this;

        // One queue for the whole process, exposed through getRequestQueue and built on
        // MyHurlStack as its HTTP stack.
        queue = Volley.newRequestQueue(application, new MyHurlStack());
        LogUtil.setLogLevel(Log.INFO);
        // Legal-agent info is derived from the account state known at this point in startup.
        LegalCertHelper.setInfo(AccountUtil.generateLegalAgentInfo(AccountManager.getInstance(application)));

        //改变默认字体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FontsOverride.setDefaultFont(application, "MONOSPACE", "fonts/FZLTZH.TTF");
        }
        //init DzsbkHelper
        DzsbkHelper.init(getApplication(), "3300000101", false);
        DzsbkHelper.setColor("#1492FF", "#FFFFFF");

        // Both callbacks only log and post, so any reaction to the state change happens in
        // EventBus subscribers.
        mAppBackgroundHelper.register(getApplication(), new AppBackgroundHelper.StateChangeListener() {
            @Override
            public void onForeground() {
                Log.i("AppBackgroundHelper", "app enter onForeground");
                EventBus.getDefault().post(new CallbackMessage(ON_FOREGROUND_EVENT, ""));
            }

            @Override
            public void onBackground() {
                Log.i("AppBackgroundHelper", "app enter onBackground");
                EventBus.getDefault().post(new CallbackMessage(ON_BACKGROUND_EVENT, ""));
            }
        });

    }

    public void postInit(Application application) {

        try {
            // Any Throwable is caught and printed, so a failed router sync does not stop the
            // remaining setup below.
            NetworkUtil.syncNetworkRouterTable(null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        DataAnalysisHelper.init(this.getContext(), new UMDataAnalysis());
        initData();

        IFlyTekHelper.initConfig(application, "5bd9159a");
        initBrowserHelperProvider();
        CtidHelper.initWithApplication(application);
    }

    /**
     * Both switch singletons get a provider that forwards to BrowserHelper.openH5Page, so H5 pages
     * open the same way from either entry point.
     */
    private void initBrowserHelperProvider() {
        BaseBrowserSwitch.getInstance().setProvider(new BaseBrowserSwitch.IBrowserHelper() {
            @Override
            public void openH5Page(Context context, Bundle params) {
                BrowserHelper.openH5Page(context, params);
            }
        });

        CoreBrowserSwitch.getInstance().setProvider(new CoreBrowserSwitch.IBrowserHelper() {
            @Override
            public void openH5Page(Context context, Bundle params) {
                BrowserHelper.openH5Page(context, params);
            }
        });
    }

    @Override
    protected void setDefaultIP() {
        // Retrofit debug mode is turned off before the stored router table is loaded.
        RetrofitUtil.setIsDebug(false);
        NetworkUtil.loadNetworkRouterTable();
    }

    @Override
    protected void setDataRepository() {
        LogUtil.d("invoke setDataRepository");
        DataRepository.initDataRepository(this.getApplication());
    }

    public static ZhengwuwangApplication getInstance() {
        return mInstance;
    }

    @Override
    public void setDatabase() {
        // The file name joins a fixed prefix, then the user id (or not_login_in when it is empty),
        // then zhengwuwang.db, so each user gets a separate database. For user id u7 the name ends
        // in u7zhengwuwang.db. AccountHelper.userId must be non-null, because isEmpty is called on
        // it.
        db = new UpdateOpenHelper(this.getApplication(), "203.0.113.10" + (AccountHelper.userId.isEmpty() ? "not_login_in" : AccountHelper.userId) + "zhengwuwang.db", null).getWritableDatabase();
        mDaoSession = new DaoMaster(db).newSession();
        // The session is kept in the static field for getDaoSession and is also handed to the base
        // class.
        setDaoSession(mDaoSession);

        try {
            // This uses the same user key as above. Failures are logged and not rethrown, so the
            // DAO session stays usable even if this store fails.
            DataRepository.setDatabase(this.getApplication(), "203.0.113.10", (AccountHelper.userId.isEmpty() ? "not_login_in" : AccountHelper.userId), "common.db");
        } catch (Exception e) {
            Log.e("ZhengwuwangApplication", "DataRepository.setDatabase failed", e);
        }
        // The anonymous source reads the static mDaoSession at call time, so after setDatabase
        // runs again for another user it works on the new session. Saving uses insertOrReplace, so
        // a repeated id overwrites the old row, and reading returns null when no row has that id.
        AccountManager.setUserCacheDataSource(new UserCacheDataSource() {
            @Override
            public void saveCacheOnDb(@NotNull String id, @NotNull String data) {
                mDaoSession.getUserDao().insertOrReplace(new User(id, data));
            }

            @Nullable
            @Override
            public String getCacheFromDb(@NotNull String id) {
                User user = mDaoSession.getUserDao().queryBuilder().where(UserDao.Properties.Id.eq(id)).build().unique();
                if (user != null) {
                    return user.getData();
                }
                return null;
            }
        });
    }

    public static DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * Asks the push service for its device id only while the stored ali_device_id is empty. If the
     * push service is null, nothing is stored and a later call tries again.
     */
    public static void initDeviceId() {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getString("ali_device_id", ""))) {
            CloudPushService pushService = PushServiceFactory.getCloudPushService();
            if (null != pushService) {
                SharedPreferencesUtil.putString("ali_device_id", pushService.getDeviceId());
            }
        }
    }

    /**
     * Fills the shared Settings with the screen height and width in pixels, the status bar height,
     * and three work folders under one base path.
     */
    private void initData() {
        Settings.DISPLAY_HEIGHT = getContext().getResources()
                .getDisplayMetrics().heightPixels;
        Settings.DISPLAY_WIDTH = getContext().getResources()
                .getDisplayMetrics().widthPixels;
        Settings.STATUS_BAR_HEIGHT = Tools.getStatusBarHeight(getApplication());

        String path;

        // External storage is used when it is mounted; otherwise the base path falls back to the
        // app folder under the data directory. For package com.example.app the temp folder then
        // ends in data/com.example.app/tmp.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            path = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + getContext().getPackageName();
        } else {
            path = Environment.getDataDirectory().getPath() + "/data/"
                    + getContext().getPackageName();
        }

        Settings.TEMP_PATH = path + "/tmp";
        Settings.PIC_PATH = path + "/.pic";
        Settings.APK_PATH = path + "/apk";

        // The boolean that mkdirs returns is ignored, so folders that already exist cause no
        // error.
        new File(Settings.TEMP_PATH).mkdirs();
        new File(Settings.PIC_PATH).mkdirs();
        new File(Settings.APK_PATH).mkdirs();
    }


    private void removeAllActivity() {
        // Finishes each tracked activity, skipping null entries, then empties the list so that it
        // no longer holds finished activities.
        for (int i = 0; i < sActivityList.size(); i++) {
            Activity activity = sActivityList.get(i);
            if (activity != null)
                activity.finish();
        }
        sActivityList.clear();
    }

    public static RequestQueue getRequestQueue() {
        return queue;
    }

    /**
     * Closes all activities first, then exits analytics and removes the foreground/background
     * listener.
     */
    public void finish() {
        removeAllActivity();
        DataAnalysisHelper.INSTANCE.exit(getContext());
        mAppBackgroundHelper.unRegister(getApplication());
    }

}
