/*
 * Runs the app's startup sequence for the Application that ApplicationAgent reports. getInstance
 * keeps one agent per such Application. init calls ZhengwuwangApplication.preInit, the Jupiter
 * setup, the user-agent setup and postInit in that order, then registers Aliyun cloud push and the
 * phone-vendor push channels, calls AppShotCutUtil.removeCount and refreshes the account psid.
 */
package com.mpaas;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.common.AppShotCutUtil;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.foundation.jupiter.JupiterHelper;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.midanor.dtdataengine.utils.RetrofitUtil;

public class ZlbApplicationAgent {

    private static final String TAG = "ZlbApplicationAgent";
    /**
     * Holds the same Application object as the private application field.
     */
    public Application applicationContext;
    private ZhengwuwangApplication mZhengwuwangApplication;
    private static ZlbApplicationAgent sInstance;
    private Application application;

    private ZlbApplicationAgent(Application application) {
        this.application = application;
        this.applicationContext = application;
        this.mZhengwuwangApplication = new ZhengwuwangApplication();
    }

    public void init() {
        // preInit must come first and postInit last, with Jupiter and the Retrofit user agent set
        // up between them.
        mZhengwuwangApplication.preInit(application);
        JupiterHelper.getInstance().initJupiter(ApplicationAgent.getApplication());
        initNetworkRequestUserAgent();
        mZhengwuwangApplication.postInit(application);

        initAliyunPush();
        AppShotCutUtil.removeCount(applicationContext);
        AccountPsidHelper.getInstance().refreshPsid();
    }

    private void initNetworkRequestUserAgent() {
        PackageManager packageManager = ApplicationAgent.getApplication().getPackageManager();
        // If the package lookup fails, this stays empty and the user agent ends with the bare
        // prefix.
        String versionName = "";
        try {
            PackageInfo info = packageManager.getPackageInfo(PackageInfoUtil.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        RetrofitUtil.USER_AGENT = "000001@ZLB_android_" + versionName;
    }

    private void initAliyunPush() {
        // The cloud channel is set up before the vendor channels are registered.
        initCloudChannel(applicationContext);
        MiPushRegister.register(applicationContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        HuaWeiRegister.register(applicationContext);
        MeizuRegister.register(applicationContext, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        VivoRegister.register(applicationContext);
        OppoRegister.register(applicationContext, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
    }

    /**
     * 初始化云推送通道
     */
    private void initCloudChannel(Context applicationContext) {
        // Must run before getCloudPushService so that the factory has a service to return.
        PushServiceFactory.init(applicationContext);
        // Declared final so that the anonymous callback below can read it.
        final CloudPushService sPushService = PushServiceFactory.getCloudPushService();
        sPushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                String deviceId = sPushService.getDeviceId();
                LogUtil.i("阿里云推送初始化成功: " + deviceId);
                // Only a successful registration stores the device id under "ali_device_id". A
                // failure is just logged, so any id stored earlier stays in place.
                SharedPreferencesUtil.putString("ali_device_id", deviceId);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtil.w("阿里云推送初始化失败: -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    /**
     * synchronized so concurrent first calls build a single instance, for the Application that
     * ApplicationAgent holds: a new Application (the start run again) gets a new agent.
     */
    public static synchronized ZlbApplicationAgent getInstance() {
        if (sInstance == null || sInstance.application != ApplicationAgent.getApplication()) {
            sInstance = new ZlbApplicationAgent(ApplicationAgent.getApplication());
        }
        return sInstance;
    }

    /**
     * Returns the same object as the public applicationContext field.
     */
    public Application getApplicationContext() {
        return applicationContext;
    }
}
