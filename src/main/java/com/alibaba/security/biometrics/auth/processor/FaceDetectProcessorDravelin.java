/*
 * Supplies a Dravelin liveness detector to FaceDetectProcessor's flow when only face detection is
 * requested. canProcess accepts BIO_FACE requests with K_FACEDETECT_ONLY true and K_ALG either
 * missing or equal to the Dravelin algorithm. getDetector builds the detector once, registers this
 * processor as its listener and returns the same instance on later calls.
 */
package com.alibaba.security.biometrics.auth.processor;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.face.FaceDetectProcessor;
import com.alibaba.security.biometrics.face.auth.Setting;
import com.alibaba.security.biometrics.liveness.face.DetectConfig;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.dravelin.FaceSDK.DravelinLivenessDetector;

import java.util.HashMap;

public class FaceDetectProcessorDravelin extends FaceDetectProcessor implements LivenessDetector.DetectListener {

    protected LivenessDetector livenessDetector;

    @Override
    protected boolean canProcess(AuthContext authContext) {
        // K_FACEDETECT_ONLY must be true, and a missing K_ALG counts as the Dravelin algorithm.
        return authContext != null && authContext.getAuthParams() != null
                && authContext.getAuthType() == AuthContext.AuthType.BIO_FACE
                && authContext.getAuthParams().getBoolean("K_FACEDETECT_ONLY")
                && authContext.getAuthParams().getInt("K_ALG", LivenessDetector.ALGORITHM_DRAVELIN) == LivenessDetector.ALGORITHM_DRAVELIN;
    }


    @Override
    protected LivenessDetector getDetector(AuthContext authContext) {
        // The detector is rebuilt when the field is empty or holds a detector of another kind.
        if (livenessDetector == null || (!(livenessDetector instanceof DravelinLivenessDetector))) {
            DetectConfig config = new DetectConfig();
            config.setMinFaceSize(Setting.DEFAULT_MINFACE);
            // 60 * 1000 = 60000 ms, which is one minute.
            config.setTimeout(60 * 1000);
            livenessDetector = new DravelinLivenessDetector(config);

            livenessDetector.setDetectListener(this);

            HashMap<String, String> encryptParams = new HashMap<String, String>();
            boolean isInitSuc = livenessDetector.init(authContext.getContext(), encryptParams);
            if (!isInitSuc) {
                // 初始化失败时重试一次
                isInitSuc = livenessDetector.init(authContext.getContext(), encryptParams);
            }
            if (!isInitSuc) {
                // The field is cleared so that the next call tries a fresh build instead of
                // returning a detector that failed to initialise.
                livenessDetector = null;
                throw new RuntimeException("Unable to init DravelinLivenessDetector");
            }

            // Set only on a new build; a reused detector keeps whatever detect type it already
            // has.
            livenessDetector.changeDetectType(LivenessDetector.DetectType.AIMLESS);
        }
        return livenessDetector;
    }
}
