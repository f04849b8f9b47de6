/*
 * Registers the app for Firebase Cloud Messaging on a background thread and passes the resulting
 * token to AgooFirebaseInstanceIDService for reporting. register runs a fixed sequence of checks:
 * main process first, then checkDevice's manifest checks, then a reflection probe for the Firebase
 * classes. Any failed check logs and ends the thread quietly. Only after all of them pass does it
 * build FirebaseOptions from the sender and application ids, initialize FirebaseApp and read the
 * instance-id token.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

import com.alibaba.sdk.android.ams.common.logger.AmsLogger;
import com.alibaba.sdk.android.push.AgooFirebaseInstanceIDService;
import com.alibaba.sdk.android.push.impl.ThirdPushUtils;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;

/**
 * 注册Gcm推送
 */
public class GcmRegister {

    /**
     * TAG is a compile-time constant, so reading it here, above its declaration, still gives the
     * full string rather than null.
     */
    static AmsLogger logger = AmsLogger.getLogger(GcmRegister.TAG);

    public static final String TAG = "MPS:GcmRegister";

    //firebase信息
    private static final String FIREBASE_APP = "com.google.firebase.FirebaseApp";
    //FirebaseInstanceIdReceiver必须配置
    private static final String FIREBASE_INSTANCE_ID_RECEIVER = "com.google.firebase.iid.FirebaseInstanceIdReceiver";
    //FirebaseInstanceIdInternalReceiver必须配置
    private static final String FIREBASE_INSTANCE_ID_INTERNAL_RECEIVER = "com.google.firebase.iid.FirebaseInstanceIdInternalReceiver";
    //AgooFirebaseInstanceIDService必须配置
    private static final String AGOO_FIREBASE_INSTANCE_ID_SERVICE = "com.alibaba.sdk.android.push.AgooFirebaseInstanceIDService";
    //AgooFirebaseMessagingService必须配置
    private static final String AGOO_FIREBASE_MESSAGING_SERVICE = "com.alibaba.sdk.android.push.AgooFirebaseMessagingService";
    //权限
    private static final String C2D_MESSAGE_PERMISSION = ".permission.C2D_MESSAGE";

    /**
     * Checks the app's manifest rather than the hardware. The first missing receiver, service or
     * permission is logged and the result stays false; true comes back only when all five entries
     * are present.
     */
    private static boolean checkDevice(Context context) {
        boolean checkFlag = false;
        if (!ThirdPushUtils.isComponentExists(context, FIREBASE_INSTANCE_ID_RECEIVER, "receiver")) {
            logger.e("[AMS]" + FIREBASE_INSTANCE_ID_RECEIVER + "未配置");
        } else if (!ThirdPushUtils.isComponentExists(context, FIREBASE_INSTANCE_ID_INTERNAL_RECEIVER, "receiver")) {
            logger.e("[AMS]" + FIREBASE_INSTANCE_ID_INTERNAL_RECEIVER + "未配置");
        } else if (!ThirdPushUtils.isComponentExists(context, AGOO_FIREBASE_INSTANCE_ID_SERVICE, "service")) {
            logger.e("[AMS]" + AGOO_FIREBASE_INSTANCE_ID_SERVICE + "未配置");
        } else if (!ThirdPushUtils.isComponentExists(context, AGOO_FIREBASE_MESSAGING_SERVICE, "service")) {
            logger.e("[AMS]" + AGOO_FIREBASE_MESSAGING_SERVICE + "未配置");
        } else if (!ThirdPushUtils.isPermissionGranted(context, context.getPackageName() + C2D_MESSAGE_PERMISSION)) {
            logger.e("[AMS]" + context.getPackageName() + C2D_MESSAGE_PERMISSION + "未配置");
        } else {
            checkFlag = true;
        }
        return checkFlag;
    }

    /**
     * Loads FirebaseApp by name so that a missing Firebase dependency is logged and answered with
     * false before any Firebase type is touched below.
     */
    private static boolean isFirebaseLoaded() {
        boolean ret = true;
        try {
            Class.forName(FIREBASE_APP);
        } catch (ClassNotFoundException e) {
            logger.e("firebase 未加载", e);
            ret = false;
        }
        return ret;
    }

    /**
     * Returns at once; all checks and the token fetch happen on the new thread, and in any process
     * other than the main one the thread does nothing.
     */
    public static void register(final Context context, final String sendId, final String applicationId) {
        Thread registerTask = new Thread() {
            public void run() {
                try {
                    if (ThirdPushUtils.isMainProcess(context)) {
                        if (!checkDevice(context)) {
                            return;
                        }

                        if (!isFirebaseLoaded()) {
                            return;
                        }

                        FirebaseOptions.Builder builder = new FirebaseOptions.Builder();
                        builder.setGcmSenderId(sendId);
                        builder.setApplicationId(applicationId);
                        FirebaseOptions options = builder.build();
                        try {
                            // A failure here is only logged, so the code still goes on to read the
                            // token from the default instance.
                            FirebaseApp.initializeApp(context.getApplicationContext(), options);
                        } catch (Throwable throwable) {
                            logger.e("initializeApp occur error!", throwable);
                        }
                        // Whatever comes back, null included, is logged and reported without a
                        // check.
                        String token = FirebaseInstanceId.getInstance().getToken();
                        logger.d("token from register: " + token);
                        //将token上报到服务端
                        AgooFirebaseInstanceIDService.reportGcmToken(context, token);
                    }
                } catch (Throwable throwable) {
                    //注册异常
                    logger.e("register error!", throwable);
                }
            }
        };
        registerTask.start();
    }
}
