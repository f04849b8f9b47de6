// Stand-in for the RP liveness SDK's FaceLivenessService (closed SDK, not served by any registry): the engine
// that runs the liveness actions on camera frames. The SDK's detection algorithm is not part of this build,
// so starting a detection reports error 1009 (the algorithm could not start) to the screen's listener.
package com.alibaba.security.biometrics.face.auth.model;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.SensorEvent;

import com.alibaba.security.biometrics.face.auth.IFaceAuthContext;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;
import com.alibaba.security.biometrics.face.auth.service.media.IMediaService;
import com.alibaba.security.biometrics.face.auth.widget.CameraSurfaceView;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

public class FaceLivenessService implements CameraSurfaceView.Listener {

    public static final int ERROR_ALGORITHM_INIT = 1009;

    public interface FaceLivenessListener {
        void onStart();

        void onActionStart(LivenessDetector.DetectType detectType, int index, int total);

        void onActionStop(LivenessDetector.DetectType detectType, int index, int total);

        void onDetectError(int errorCode);

        void onDetectCompleted(LivenessResult result);

        void onDetectPaused(LivenessDetector.DetectType detectType, int index, int total);

        void onDetect(FaceFrame frame);

        void onTip(int messageCode);

        void onTime(int delta);
    }

    private final Context mContext;
    private final IFaceAuthContext mAuthContext;
    private FaceLivenessListener mListener;
    private IMediaService mMediaService;

    public FaceLivenessService(Context context, IFaceAuthContext authContext) {
        mContext = context;
        mAuthContext = authContext;
    }

    public void setListener(FaceLivenessListener listener) {
        mListener = listener;
    }

    public void setMediaService(IMediaService mediaService) {
        mMediaService = mediaService;
    }

    public void init() {
        LogUtil.d("FaceLivenessService.init: no liveness algorithm in this build");
    }

    public void startFaceDetect() {
        start();
    }

    public void startDetect() {
        start();
    }

    public void restartDetect() {
        start();
    }

    private void start() {
        if (mListener != null) {
            mListener.onDetectError(ERROR_ALGORITHM_INIT);
        }
    }

    public void stopDetect() {
    }

    public void destroy() {
        mListener = null;
        mMediaService = null;
    }

    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void surfaceCreated() {
    }

    @Override
    public void surfaceChanged() {
    }

    @Override
    public void surfaceDestroyed() {
        stopDetect();
    }

    @Override
    public void onStartPreviewed() {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
    }

    @Override
    public void onSurfaceError(int code) {
        if (mListener != null) {
            mListener.onDetectError(code);
        }
    }
}
