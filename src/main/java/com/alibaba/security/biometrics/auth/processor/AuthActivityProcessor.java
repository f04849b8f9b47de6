/*
 * Launches an authentication activity and turns the results it broadcasts into AuthCallback calls.
 * doProcess registers a receiver on LocalBroadcastManager for an action unique to this processor,
 * parks the AuthContext in a static map under the activity's class name, and starts the activity
 * with that action in K_PROCESSOR_NAME. The activity removes the context from the map in its
 * onCreate and later broadcasts result bundles. The receiver maps K_CALLBACK_TYPE 1, 2 and 3 to
 * onSuccess, onError and onMessage, and drops itself after type 1 or 2.
 */
package com.alibaba.security.biometrics.auth.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.Processor;
import com.alibaba.security.biometrics.common.LocalBroadcastManager;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 启动bioactivity，并回调处理
 *
 */
public class AuthActivityProcessor extends Processor {
    /**
     * A subclass must set this before doProcess runs; it names both the activity that is launched
     * and the map key that activity looks up.
     */
    protected String activityClassName;
    /**
     * The class name plus the creation time in milliseconds, for example
     * FaceLivenessProcessor.1234, used as the broadcast action so that each instance hears only
     * its own activity.
     */
    protected String uniqueProcessorName;
    protected AuthBroadCastReceiver faceAuthBroadCastReceiver;

    /**
     * Shared by all processors and created lazily. Each activity class has one slot, so a second
     * put for the same class, made before the activity reads the first, replaces the first
     * context.
     */
    protected static ConcurrentHashMap<String, AuthContext> authContextMap;

    public AuthActivityProcessor() {
        uniqueProcessorName = this.getClass().getName() + "." + System.currentTimeMillis();
    }


    public String getUniqueProcessorName() {
        return uniqueProcessorName;
    }

    @Override
    protected boolean doProcess(AuthContext authContext) {
        // Registered once per processor instance; repeated doProcess calls reuse the same
        // receiver until a success or error result unregisters it.
        if (faceAuthBroadCastReceiver == null) {
            faceAuthBroadCastReceiver = new AuthBroadCastReceiver();
            IntentFilter filter = new IntentFilter(uniqueProcessorName);
            LocalBroadcastManager.getInstance(authContext.getContext().getApplicationContext()).registerReceiver(faceAuthBroadCastReceiver, filter);
        }
        authContext.setActualProcessor(this);
        Intent intent = new Intent();
        intent.setClassName(authContext.getContext(), activityClassName);
        // NEW_TASK lets the start succeed when the context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("K_PROCESSOR_NAME", uniqueProcessorName);
        // Stored before the start so that the activity's onCreate finds it.
        putAuthContext(activityClassName, authContext);
        getAuthContext().startActivity(intent);
        return true;
    }

    //以activity类名为key暂存AuthContext，供activity中取出
    public static void putAuthContext(String key, AuthContext ctx) {
        if (authContextMap == null) {
            authContextMap = new ConcurrentHashMap<String, AuthContext>();
        }
        authContextMap.put(key, ctx);
    }

    public static AuthContext getAuthContext(String key) {
        if (authContextMap != null) {
            return authContextMap.get(key);
        } else {
            LogUtil.e("getAuthContext authContextMap is null");
            return null;
        }
    }

    public static AuthContext removeAuthContext(String key) {
        if (authContextMap != null) {
            AuthContext ctx = authContextMap.remove(key);
            LogUtil.d("removeAuthContext return remove,ctx=" + ctx);
            return ctx;
        } else {
            LogUtil.d("removeAuthContext authContextMap is null");
            return null;
        }
    }

    public class AuthBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (authContext.getAuthCallback() != null) {
                if (intent.hasExtra("K_CALLBACK_RESULTDATA")) {
                    Bundle resultData = intent.getBundleExtra("K_CALLBACK_RESULTDATA");
                    //获取
                    int type = resultData.getInt("K_CALLBACK_TYPE", 1);
                    if (type == 1 || type == 2) {
                        // A final result ends this round: the receiver is unregistered and the
                        // field is cleared, so the next doProcess registers a fresh one.
                        LocalBroadcastManager.getInstance(authContext.getContext().getApplicationContext()).unregisterReceiver(this);
                        faceAuthBroadCastReceiver = null;
                    }
                    if (type == 1) {
                        //成功
                        authContext.getAuthCallback().onSuccess(getAuthContext(), resultData);
                    } else if (type == 2) {
                        //失败
                        int errorCode = -1;
                        if (resultData != null) {
                            errorCode = resultData.getInt("K_CALLBACK_ERRORCODE", -1);
                        }
                        authContext.getAuthCallback().onError(
                                getAuthContext(), errorCode, resultData);
                    } else if (type == 3) {
                        //中间消息
                        String message = null;
                        if (resultData != null) {
                            message = resultData.getString("K_CALLBACK_MESSAGE", null);
                        }
                        authContext.getAuthCallback().onMessage(getAuthContext(),
                                message, resultData);
                    }
                }
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void finalize() throws Throwable {
            if (authContext != null) {
                if (authContext.getContext() != null) {
                    // Fallback for a receiver that never got a success or error result; its
                    // timing is not fixed.
                    LocalBroadcastManager.getInstance(authContext.getContext().getApplicationContext()).unregisterReceiver(this);
                }
            }
            super.finalize();
        }
    }

}
