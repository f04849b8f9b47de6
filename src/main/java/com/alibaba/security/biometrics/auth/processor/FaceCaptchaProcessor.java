/*
 * Routes face authentication with K_ACTION_T set to 1 to FaceCaptchaActivity. doProcess first
 * checks the device environment and reports a failure straight to onError. Otherwise it registers
 * the result receiver, parks the context and starts the activity the same way
 * AuthActivityProcessor does.
 */
package com.alibaba.security.biometrics.auth.processor;

import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.common.LocalBroadcastManager;
import com.alibaba.security.biometrics.face.auth.FaceCaptchaActivity;
import com.alibaba.security.biometrics.face.auth.service.enviroment.Inspector;
import com.alibaba.security.biometrics.face.auth.service.enviroment.InspectorImpl;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 数字验证码交互认证
 *
 */
public class FaceCaptchaProcessor extends AuthActivityProcessor {

    @Override
    protected boolean canProcess(AuthContext authContext) {
        boolean can = true;
        // Example: BIO_FACE with K_ACTION_T 1 and no SDK_TYPE is accepted, because SDK_TYPE
        // defaults to 1 here; a missing or 0 K_ACTION_T is rejected.
        if (authContext == null || authContext.getAuthParams() == null) {
            can = false;
        } else {
            if (!(authContext.getAuthType() == AuthContext.AuthType.BIO_FACE
                    && authContext.getAuthParams().getInt("SDK_TYPE", 1) == 1
                    && authContext.getAuthParams().getInt("K_ACTION_T", 0) == 1)) {
                can = false;
            }
        }
        return can;
    }

    public FaceCaptchaProcessor() {
        LogUtil.i("FaceCaptchaProcessor: version=1.4.0.15 20161114");
    }


    protected boolean doProcess(AuthContext authContext) {
        Inspector inspector = new InspectorImpl(authContext.getContext());
        if (!inspector.checkEnvironment(authContext.getAuthParams())) {
            // No activity is started and the error bundle is null; doProcess still returns true.
            authContext.getAuthCallback().onError(getAuthContext(), inspector.getErrorCode(), null);
        } else {

            if (faceAuthBroadCastReceiver == null) {
                faceAuthBroadCastReceiver = new AuthBroadCastReceiver();
                IntentFilter filter = new IntentFilter(uniqueProcessorName);
                LocalBroadcastManager.getInstance(authContext.getContext().getApplicationContext()).registerReceiver(faceAuthBroadCastReceiver, filter);
            }
            authContext.setActualProcessor(this);
            Intent intent = new Intent();
            intent.setClassName(authContext.getContext(), FaceCaptchaActivity.class.getName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("K_PROCESSOR_NAME", uniqueProcessorName);
            // The key must match FaceCaptchaActivity's runtime class name, which its onCreate uses
            // to remove the context.
            putAuthContext(FaceCaptchaActivity.class.getName(), authContext);
            getAuthContext().startActivity(intent);
        }
        return true;
    }
}
