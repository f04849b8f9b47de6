/*
 * Registers and unregisters Xiaomi push. register checks, in a fixed order, the main process, the
 * device through checkDevice, and then the manifest for the Xiaomi receivers and services and the
 * MIPUSH_RECEIVE permission; the first failure logs and returns. When every check passes it adds
 * XiaoMiNotifyListener for notification clicks. It then starts a thread that calls
 * MiPushClient.registerPush with the given id and key. unregister skips all checks and calls
 * unregisterPush on its own thread. XiaoMiNotifyListener turns the MiPushMessage carried in a
 * click intent into its content string.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.ams.common.logger.AmsLogger;
import com.alibaba.sdk.android.push.impl.ThirdPushUtils;
import com.taobao.agoo.BaseNotifyClickActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPushRegister {

    static AmsLogger logger = AmsLogger.getLogger(MiPushRegister.TAG);

    public static final String TAG = "MPS:MiPushRegister";

    private static final String MIPUSH_RECEIVER = "com.alibaba.sdk.android.push.MiPushBroadcastReceiver";
    private static final String PUSH_MSG_HANDLER = "com.xiaomi.mipush.sdk.PushMessageHandler";
    private static final String MSG_HANDLE_SERVICE = "com.xiaomi.mipush.sdk.MessageHandleService";
    private static final String NETWORK_STATUS_RECEIVER = "com.xiaomi.push.service.receivers.NetworkStatusReceiver";
    private static final String MIPUSH_PERMISSION = ".permission.MIPUSH_RECEIVE";
    /**
     * Stored in lower case and compared against the lower-cased brand, so "Xiaomi" and "XIAOMI"
     * both match, while a different brand string such as "Redmi" does not.
     */
    private static final String XIAOMI = "Xiaomi".toLowerCase();
    private static final String phoneBrand = Build.BRAND;
    private static final String PACKAGE_XIAOMI = "com.xiaomi.xmsf";

    /**
     * 功能：检查是否是小米推送
     */
    public static boolean checkDevice(Context context) {
        boolean flag = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (TextUtils.equals(XIAOMI, phoneBrand.toLowerCase())) {
                // The com.xiaomi.xmsf package must be installed and at least version 105; a
                // versionCode of 104 gives false and 105 gives true.
                PackageInfo info = packageManager.getPackageInfo(PACKAGE_XIAOMI, PackageManager.GET_SERVICES);
                if ((null != info) && (info.versionCode >= 105)) {
                    flag = true;
                    logger.i("[AMS]MiPushRegister checkDevice flag=true");
                } else {
                    logger.i("[AMS]MiPushRegister checkDevice flag=false");
                }
            } else {
                logger.i("[AMS]MiPushRegister checkDevice flag=false");
            }
        } catch (Throwable e) {
            logger.e("MiPushRegistar checkDevice error=" + e);
            logger.i("[AMS]MiPushRegister checkDevice flag=false");
        }
        return flag;
    }

    public static void register(final Context appContext, final String XIAOMI_ID, final String XIAOMI_KEY) {
        try {
            //如果不是主进程，则停止注册推送
            if (!ThirdPushUtils.isMainProcess(appContext)) {
                return;
            }

            if (!checkDevice(appContext)) {
                logger.i("Device not support mipush, skip register mipush.");
                return;
            }

            // The manifest checks stop at the first missing entry, so only one missing item is
            // logged per call.
            if (!ThirdPushUtils.isComponentExists(appContext, MIPUSH_RECEIVER, "receiver")) {
                logger.e("[AMS]com.alibaba.sdk.android.push.MiPushBroadcastReceiver未配置");
                return;
            }
            //需要配置com.xiaomi.mipush.sdk.PushMessageHandler
            else if (!ThirdPushUtils.isComponentExists(appContext, PUSH_MSG_HANDLER, "service")) {
                logger.e("[AMS]com.xiaomi.mipush.sdk.PushMessageHandler未配置");
                return;
            }
            //需要配置com.xiaomi.mipush.sdk.MessageHandleService
            else if (!ThirdPushUtils.isComponentExists(appContext, MSG_HANDLE_SERVICE, "service")) {
                logger.e("[AMS]com.xiaomi.mipush.sdk.MessageHandleService未配置");
                return;
            } else if (!ThirdPushUtils.isPermissionGranted(appContext, appContext.getPackageName() + MIPUSH_PERMISSION)) {
                logger.e("[AMS]" + appContext.getPackageName() + MIPUSH_PERMISSION + "未配置");
                return;
            } else if (!ThirdPushUtils.isComponentExists(appContext, NETWORK_STATUS_RECEIVER, "receiver")) {
                logger.e("[AMS]com.xiaomi.push.service.receivers.NetworkStatusReceiver未配置");
                return;
            } else {
                logger.d("Register mipush.");
                // The listener is added only after every check has passed, and before registration
                // starts.
                BaseNotifyClickActivity.addNotifyListener(new XiaoMiNotifyListener());
            }

            Runnable register = new Runnable() {
                @Override
                public void run() {
                    registerMiPush(XIAOMI_ID, XIAOMI_KEY, appContext);
                }
            };
            // The outer catch cannot see errors on this thread, which is why registerMiPush
            // catches its own.
            new Thread(register).start();
        } catch (Throwable t) {
            logger.e("Fail to register mipush", t);
        }
    }

    /**
     * Runs on the worker thread started by register; a failure is logged here and goes no further.
     */
    private static void registerMiPush(String XIAOMI_ID, String XIAOMI_KEY, Context context) {
        try {
            com.xiaomi.mipush.sdk.MiPushClient.registerPush(context, XIAOMI_ID, XIAOMI_KEY);
        } catch (Throwable e) {
            logger.e("registerMiPush handleRegister error=" + e);
        }
    }

    /**
     * Unlike register, this runs no process, device or manifest check before starting the thread.
     * The catch only covers creating and starting the thread.
     */
    public static void unregister(final Context context) {
        try {
            logger.d("Unregister mipush");
            Runnable unregister = new Runnable() {
                @Override
                public void run() {
                    MiPushClient.unregisterPush(context);
                }
            };
            new Thread(unregister).start();
        } catch (Throwable t) {
            logger.e("MiPush unregister error: ", t);
        }
    }

    /**
     * Lets BaseNotifyClickActivity read Xiaomi payloads out of a notification-click intent.
     */
    private static class XiaoMiNotifyListener implements BaseNotifyClickActivity.INotifyListener {

        @Override
        public String parseMsgFromIntent(Intent intent) {
            String msg = null;
            try {
                // A missing "key_message" extra makes message null, and getContent then throws. An
                // extra of another type throws a ClassCastException. Both are caught, so null is
                // returned.
                com.xiaomi.mipush.sdk.MiPushMessage message = (com.xiaomi.mipush.sdk.MiPushMessage)intent.getSerializableExtra("key_message");
                msg = message.getContent();
            } catch (Exception e) {
                logger.e("parse exception:",e);
            }
            logger.i("xiaomi parseMsgFromIntent:" + msg);
            return msg;
        }

        @Override
        public String getMsgSource() {
            // Fixed label that identifies Xiaomi as the source of the parsed message.
            return "xiaomi";
        }

        @Override
        public String toString() {
            // Builds the label from getMsgSource, e.g. "INotifyListener:xiaomi".
            return "INotifyListener:" + getMsgSource();
        }
    }
}
