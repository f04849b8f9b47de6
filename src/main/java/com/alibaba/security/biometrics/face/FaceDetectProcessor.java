/*
 * Runs one face-detection step on a camera frame and turns the detector's report into a
 * FaceDetectResult. doProcess reads the image bytes, rotation and size from the AuthContext
 * parameters, stores the upright frame size in originWidth and originHeight, and passes the frame
 * to the LivenessDetector that a subclass returns from getDetector. The detector answers through
 * the DetectListener methods. onFrameDetected then packs quality, face geometry, the pass flag,
 * error codes and, on success, the best image into a result for a FaceDetectCallback.
 */
package com.alibaba.security.biometrics.face;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.Processor;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

public abstract class FaceDetectProcessor extends Processor implements LivenessDetector.DetectListener {

    /**
     * Upright frame size: a 640 by 480 buffer at rotation 90 gives originWidth 480 and
     * originHeight 640.
     */
    protected int originWidth;
    protected int originHeight;

    public FaceDetectProcessor() {
        authType = AuthContext.AuthType.BIO_FACE;
    }

    @Override
    protected boolean doProcess(AuthContext authContext) {
        try {
            byte[] imgData = authContext.getAuthParams().getByteArray("K_IMG_DATA");
            int rotation = authContext.getAuthParams().getInt("K_IMG_ROTATION");
            // Quarter turns swap width and height, while 0, 180 or any other value keeps them as
            // given.
            if (rotation == 90 || rotation == 270) {
                originHeight = authContext.getAuthParams().getInt("K_IMG_WIDTH");
                originWidth = authContext.getAuthParams().getInt("K_IMG_HEIGHT");
            } else {
                originWidth = authContext.getAuthParams().getInt("K_IMG_WIDTH");
                originHeight = authContext.getAuthParams().getInt("K_IMG_HEIGHT");
            }
            if (getDetector(authContext) == null) {
                Log.e("FaceDetectProcessor", "getDetector() fail");
                return false;
            } else {
                // The detector gets the unswapped buffer size plus the rotation. Its findings come
                // back later through the listener methods, not as a return value.
                getDetector(authContext).doDetect(imgData, authContext.getAuthParams().getInt("K_IMG_WIDTH"),
                        authContext.getAuthParams().getInt("K_IMG_HEIGHT"), rotation, authContext.getAuthParams());
            }
        } catch (Exception e) {
            // Any exception from reading parameters or from detection is logged and turned into
            // false instead of propagating.
            Log.e("FaceDetectProcessor", String.valueOf(e.getMessage()));
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * detector在这里给
     */
    protected abstract LivenessDetector getDetector(AuthContext authContext);


    @Override
    public void onFrameDetected(long timeout, FaceFrame faceFrame) {
        // Frame reports reach only a FaceDetectCallback, so with no callback or another callback
        // type they are dropped.
        if (authContext.getAuthCallback() != null && authContext.getAuthCallback() instanceof FaceDetectCallback) {
            FaceDetectCallback callback = (FaceDetectCallback)authContext.getAuthCallback();
            // result里包含了质量检测、符不符合活体检测策略的结果
            FaceDetectResult result = new FaceDetectResult();
            if (faceFrame != null && faceFrame.getDetectInfo() != null) {
                // Negative values are skipped, so a quality of -1 leaves the result's default in
                // place while 0 and above are copied.
                if (faceFrame.getDetectInfo().getFaceQuality() >= 0) {
                    result.setFaceQuality(faceFrame.getDetectInfo().getFaceQuality());
                }
                if (faceFrame.getDetectInfo().getBrightness() >= 0) {
                    result.setBrightness(faceFrame.getDetectInfo().getBrightness());
                }
                if (faceFrame.getDetectInfo().getGaussianBlur() >= 0) {
                    result.setGaussianBlur(faceFrame.getDetectInfo().getGaussianBlur());
                }
                // 图片宽度
                result.setImageWidth(faceFrame.getImageWidth());
                // 图片高度
                result.setImageHeight(faceFrame.getImageHeight());
            }
            // A faceless frame still reaches the callback, carrying only the quality fields and
            // the image size.
            if (faceFrame != null && faceFrame.hasFace()) {
                // 人脸数目
                result.setFacesDetected(faceFrame.facesDetected());
                // 人脸位置
                if (faceFrame.getFacePos() != null) {
                    RectF faceRect = new RectF(faceFrame.getFacePos());
                    result.setFacePosition(faceRect);
                }
                if (faceFrame.getFaceSize() != null) {
                    Rect faceSize = new Rect(faceFrame.getFaceSize());
                    result.setFaceSize(faceSize);
                }
                if (faceFrame.getExts() != null && faceFrame.getExts().containsKey("K_RESULT")) {
                    // The pass flag is set only when K_RESULT is present; otherwise success keeps
                    // its default.
                    result.setSuccess(faceFrame.getExts().getBoolean("K_RESULT", false));
                    if (result.isSuccess()) {
                        // The best image is the first entry of the detector's valid-frame list,
                        // taken only on success and only when that list is non-empty.
                        if (getDetector(authContext).getValidFrame() != null && getDetector(authContext).getValidFrame().size() > 0) {
                            result.setBestImageData(getDetector(authContext).getValidFrame().get(0).getImageData());
                        }
                    }
                }
                if (faceFrame.getExts() != null && faceFrame.getExts().containsKey("K_ERRORCODE")) {
                    result.setErrors(faceFrame.getExts().getIntArray("K_ERRORCODE"));
                }
            }
            callback.onFaceDetected(authContext, result, faceFrame);
        }
    }

    @Override
    public LivenessDetector.DetectType onDetectSuccess(FaceFrame faceFrame, LivenessDetector.DetectType detectType) {
        // Returns null for the next DetectType, so this class picks no follow-up action itself.
        return null;
    }

    @Override
    public void onDetectFailed(LivenessDetector.DetectFailedType paramDetectFailedType) {
        // Failures are only logged, and no callback hears of them.
        LogUtil.e("onDetectFailed");
    }

}
