/*
 * Static startup and session helpers for an Android app built on the mPaaS framework. init
 * prepares SecurityGuard, starts the hot-patch check, registers the framework adapter and enables
 * native crash tracing. reportActive reports launch data and uploads logs, recordUserIdAfterLogin
 * and clearUserIdAfterLogout set or clear the user id those reports carry, and monitorLauncherTime
 * reports an activity's launch time.
 */
package com.mpaas;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.dynamicrelease.HotPatchUtils;
import com.alipay.android.phone.mobilecommon.dynamicrelease.strategy.StartTiming;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.mpaas.mas.adapter.api.MPLogger;
import com.mpaas.mpaasadapter.api.FrameworkAdapter;

import java.lang.reflect.Method;

public class MPaaSInit {

    private static final String TAG = "MPaaSInit";
    //是否要触发热修复检测
    private static boolean mTrigHotPatch = true;

    private static final String KEY_FIRST_START_PREFIX = "isFirst_";

    public static void init(Application application) {
        //预先加载SecurityGuard
        preLoadSecurityGuard();
        //检查补丁更新
        initHotpatch(application);
        //注册适配器
        FrameworkAdapter.getInstance().registerFrameworkAdater(application);
        //收集 native crash 日志
        LoggerFactory.getLogContext().traceNativeCrash(null,null,true);
    }

    public static void reportActive() {
        // The reporting runs on a new thread so it stays off the caller's thread; each call starts
        // another thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //上传启动数据
                MPLogger.reportClientLaunch();
                // The login event is sent only when a user id is already stored, for example one
                // set earlier through recordUserIdAfterLogin.
                if(!TextUtils.isEmpty(MPLogger.getUserId())) {
                    LoggerFactory.getLogContext().notifyClientEvent("userLogin", MPLogger.getUserId());
                }
                //上传日志
                MPLogger.uploadAll();
            }
        }).start();
    }

    public static void recordUserIdAfterLogin(String userId) {
        //日志、运营数据设置用户信息
        MPLogger.setUserId(userId);
        // Besides storing the id, this emits the same userLogin client event that reportActive
        // sends.
        LoggerFactory.getLogContext().notifyClientEvent("userLogin", userId);
    }

    public static void clearUserIdAfterLogout() {
        //日志、运营数据清除用户信息
        MPLogger.setUserId(null);
    }

    private static void preLoadSecurityGuard() {
        try {

            // Loading by name means a missing SecurityGuard library ends in the catch below and is
            // only logged, instead of stopping init.
            Class<?> sgManager = Class.forName("com.alibaba.wireless.security.open.SecurityGuardManager");

            Method method = sgManager.getDeclaredMethod("getInstance", new Class[] {Context.class});

            // The null receiver works because getInstance is called as a static method.
            method.invoke(null, new Object[] {LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext()});
        } catch (Throwable ex) {
            LoggerFactory.getTraceLogger().warn("ClientServicesLoader", "init securityguard error", ex);
        }
    }

    /**
     * 进行hotpatch相关初始化，只触发一次
     */
    private static void initHotpatch(Application application) {
        try {
            if (mTrigHotPatch) {
                HotPatchUtils.trigDynamicRelease(application, true, true, StartTiming.WHEN_START);
                mTrigHotPatch = false;
            }
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().warn("MPaaSInit", t);
        }
    }

    public static void monitorLauncherTime(Activity activity) {
        MPLogger.reportLaunchTime(activity);
    }
}
