/*
 * Routes face liveness authentication to FaceLivenessActivity. canProcess accepts BIO_FACE
 * requests that are not detection-only, have SDK_TYPE 1, and have K_ACTION_T 0 or missing.
 * doProcess applies an optional back camera config and runs the environment check unless
 * SHOW_CHECK_DIALOG is true. When the check fails, it records two statistics events and reports
 * onError without starting the activity. Otherwise it registers the result receiver, parks the
 * context and starts the activity the same way AuthActivityProcessor does.
 */
package com.alibaba.security.biometrics.auth.processor;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.common.LocalBroadcastManager;
import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity;
import com.alibaba.security.biometrics.face.auth.service.enviroment.Inspector;
import com.alibaba.security.biometrics.face.auth.service.enviroment.InspectorImpl;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 拍照活体交互认证
 *
 */
public class FaceLivenessProcessor extends AuthActivityProcessor {
    @Override
    protected boolean canProcess(AuthContext authContext) {
        boolean can = true;
        if (authContext == null || authContext.getAuthParams() == null) {
            can = false;
        } else {
            if (!(authContext.getAuthType() == AuthContext.AuthType.BIO_FACE
                    && !authContext.getAuthParams().getBoolean("K_FACEDETECT_ONLY")
                    && authContext.getAuthParams().getInt("SDK_TYPE") == 1
                    && (authContext.getAuthParams().getInt("K_ACTION_T", 0) == 0))) {
                can = false;
            }
        }
        return can;
    }

    public FaceLivenessProcessor() {
        LogUtil.i("FaceLivenessProcessor: version=1.4.0.15 20161114");
    }


    protected boolean doProcess(AuthContext authContext) {
        LogUtil.d("FaceLivenessProcessor.doProcess");

        if (authContext != null && authContext.getAuthParams() != null && authContext.getAuthParams().containsKey("K_BACK_CAMERA_CFG")) {
            DisplayUtil.setBackCameraConfig(authContext.getAuthParams().getString("K_BACK_CAMERA_CFG"));
        } else {
            LogUtil.d("no KEY_BACK_CAMERA_CFG");
        }
        //默认check
        if (!authContext.getAuthParams().getBoolean("SHOW_CHECK_DIALOG", false)) {
            Inspector inspector = new InspectorImpl(authContext.getContext());
            if (!inspector.checkEnvironment(authContext.getAuthParams())) {
                if (authContext != null && authContext.getAuthCallback() != null) {
                    //统计：开始检测环境
                    Bundle record = new Bundle();
                    // nav is "1" when STEP_NAV is true, otherwise "0".
                    record.putString("nav", authContext.getAuthParams().getBoolean("STEP_NAV", false) ? "1" : "0");
                    record.putString("code", "10000");
                    record.putString("eventId", "10000");
                    authContext.getAuthCallback().doRecord(record);

                    //统计：结束检测环境,失败
                    Bundle e = new Bundle();
                    e.putInt("succ", 0);
                    e.putInt("reason", inspector.getErrorCode());
                    e.putString("code", "10031");
                    e.putString("eventId", "10031");
                    e.putInt("retry_tt", 0);
                    authContext.getAuthCallback().doRecord(e);


                    LogUtil.d("before authContext.getAuthCallback().onError");
                    // Unlike the captcha processor, this passes an empty Bundle instead of null.
                    authContext.getAuthCallback().onError(getAuthContext(), inspector.getErrorCode(), new Bundle());
                    LogUtil.d("after authContext.getAuthCallback().onError");
                }
                // Returns true even on failure; no activity is started and no receiver is
                // registered in this round.
                return true;
            }
        }

        if (faceAuthBroadCastReceiver == null) {
            faceAuthBroadCastReceiver = new AuthBroadCastReceiver();
            IntentFilter filter = new IntentFilter(uniqueProcessorName);
            LocalBroadcastManager.getInstance(authContext.getContext().getApplicationContext()).registerReceiver(faceAuthBroadCastReceiver, filter);
        }
        authContext.setActualProcessor(this);
        Intent intent = new Intent();
        intent.setClassName(authContext.getContext(), FaceLivenessActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("K_PROCESSOR_NAME", uniqueProcessorName);
        // The key matches the class name that FaceLivenessActivity's onCreate uses to remove the
        // context.
        putAuthContext(FaceLivenessActivity.class.getName(), authContext);
        getAuthContext().startActivity(intent);
        return true;
    }
}
