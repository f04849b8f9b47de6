/*
 * Registers for Huawei push on Huawei and Honor devices. register returns early outside the main
 * process, on other brands, or when HuaWeiReceiver is not in the manifest. Otherwise it adds
 * HuaweiMsgParseImpl as a notification-click listener and then starts a thread that requests a
 * token through PushReceiver.getToken. Failures are logged, never thrown.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.os.Build;

import com.alibaba.sdk.android.ams.common.logger.AmsLogger;
import com.alibaba.sdk.android.push.impl.HuaweiMsgParseImpl;
import com.alibaba.sdk.android.push.impl.ThirdPushUtils;
import com.huawei.android.pushagent.PushReceiver;
import com.taobao.agoo.BaseNotifyClickActivity;

/**
 * @Description: 注册华为推送的类
 */
public class HuaWeiRegister {

    static AmsLogger logger = AmsLogger.getLogger(HuaWeiRegister.TAG);

    public static final String TAG = "MPS:HuaWeiRegister";

    private static final String HUAWEI_RECEIVER = "com.alibaba.sdk.android.push.HuaWeiReceiver";

    /**
     * Read once when the class loads and shared by every call to checkDevice.
     */
    private final static String phoneBrand = Build.BRAND;

    /**
     * 功能：检查是否是华为设备
     */
    public static boolean checkDevice(Context context) {
        boolean flag = false;
        try {
            // The comparison ignores case, so "HUAWEI", "Honor" and "honor" all match.
            if (phoneBrand.equalsIgnoreCase("huawei") || phoneBrand.equalsIgnoreCase("honor")) {
                flag = true;
                logger.i("[AMS]HuaWeiRegister checkDevice flag=true");
            } else {
                logger.i("[AMS]HuaWeiRegister checkDevice flag=false");
            }
        } catch (Throwable e) {
            logger.e("HuaWeiRegister checkDevice error=" + e);
            logger.i("[AMS]HuaWeiRegister checkDevice flag=false");
        }
        return flag;
    }

    public static void register(final Context appContext) {
        try {
            //如果不是主进程，则停止注册推送
            if (!ThirdPushUtils.isMainProcess(appContext)) {
                return;
            }

            if (!checkDevice(appContext)) {
                logger.e("Device not support huawei push, skip register huawei push.");
                return;
            }

            if (!ThirdPushUtils.isComponentExists(appContext, HUAWEI_RECEIVER, "receiver")) {
                logger.e("[AMS]com.alibaba.sdk.android.push.HuaWeiReceiver 未配置");
                return;
            } else {
                // The listener is added only once the receiver check has passed, and before the
                // token request is started.
                BaseNotifyClickActivity.addNotifyListener(new HuaweiMsgParseImpl());
            }

            Runnable register = new Runnable() {
                @Override
                public void run() {
                    logger.e("Register huawei push.");
                    PushReceiver.getToken(appContext);
                }
            };
            // The token request runs off the caller's thread; register returns right after
            // starting it.
            new Thread(register).start();
        } catch (Throwable t) {
            logger.e("Fail to register huawei push", t);
        }
    }
}
