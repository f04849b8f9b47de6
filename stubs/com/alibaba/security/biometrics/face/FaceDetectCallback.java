// Stand-in for the RP liveness SDK's FaceDetectCallback (closed SDK, not served by any registry): the
// AuthCallback of a face detection; state turns 1 once a result has come.
package com.alibaba.security.biometrics.face;

import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;

public abstract class FaceDetectCallback implements AuthContext.AuthCallback {
    protected int state;
    protected FaceDetectResult faceDetectResult;

    public abstract void onFaceDetected(AuthContext ctx, FaceDetectResult result, FaceFrame face);

    public int getState() {
        return state;
    }

    public FaceDetectResult getFaceDetectResult() {
        return faceDetectResult;
    }

    @Override
    public void onSuccess(AuthContext ctx, Bundle bundle) {
    }

    @Override
    public void onMessage(AuthContext ctx, String eventId, Bundle bundle) {
    }

    @Override
    public void onError(AuthContext ctx, int errorCode, Bundle bundle) {
    }
}
