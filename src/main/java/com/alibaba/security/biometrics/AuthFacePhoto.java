/*
 * Picks one face photo out of a stream of camera frames. faceDetect stores the frame, creates an
 * AuthContext on first use and registers this object as the detection listener, so every result
 * arrives in onFaceDetected. There each result is checked for face position, quality, brightness
 * and blur, and the best-quality frame seen so far is kept. Collection ends on the first of three
 * conditions: a frame meets both LV2 thresholds, enough frames qualify, or enough time passes
 * since the first qualified frame. onSuccessCallback then crops the best image and passes it to
 * the AutoFacePhotoCallback. Call reset before starting another capture, because isFinished stays
 * set.
 */
package com.alibaba.security.biometrics;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.alibaba.security.biometrics.face.FaceDetectCallback;
import com.alibaba.security.biometrics.face.FaceDetectResult;
import com.alibaba.security.biometrics.face.auth.FaceImageUtil;
import com.alibaba.security.biometrics.face.auth.Setting;
import com.alibaba.security.biometrics.face.auth.model.FaceCheckUtil;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 人脸照片采集器
 */
public class AuthFacePhoto extends FaceDetectCallback {
    /**
     * When a qualified result has strictly higher face quality than bestDetectResult, this Bitmap
     * is replaced by an image decoded from that result's frame, and the previous Bitmap is
     * recycled.
     */
    protected Bitmap bestImage; // 最优照片
    protected FaceDetectResult bestDetectResult; // 最优人脸检测结果
    protected byte[] currentYUV; // 当前YUV数据
    protected int yuvWidth, yuvHeight;
    protected int rotation;
    protected AuthContext authContext;
    protected Context context;
    /**
     * onSuccessCallback sets this flag. While it is set, onFaceDetected only forwards per-frame
     * results, and reset clears it.
     */
    protected boolean isFinished; // 是否处理完成

    /**
     * The constructor sets all four margins to 0.2, so the 0.5 and 0.7 given here are replaced
     * before any frame is checked.
     */
    public float thresholdMarginLeft = 0.2f, thresholdMarginRight = 0.2f, thresholdMarginBottom = 0.5f,
            thresholdMarginTop = 0.7f;
    /**
     * A frame counts as qualified from LV1 upward. Reaching LV2 in both quality and brightness
     * ends collection at once.
     */
    public int thresholdBrightnessLV1 = 40, thresholdBrightnessLV2 = 80; // 人脸亮度阀值
    public int thresholdQualityLV1 = 20, thresholdQualityLV2 = 55; // 人脸质量阀值
    /**
     * A frame passes the blur check when its getGaussianBlur() value is less than or equal to this
     * threshold.
     */
    public float thresholdGuassianBlur = Setting.DEFAULT_GUASSIAN_BLUR_THRESHOLD; // 模糊度阀值
    /**
     * Milliseconds measured from the first qualified frame. The check runs only when a frame
     * arrives, so there is no timer behind it.
     */
    public long delayQualifiedTime = 500; // 结果延迟时间
    public int delayQualifiedFrame = 5; // 结果延迟帧数
    public int thresholdFrameCountMin = 1; // 最少帧数

    protected int qualifiedImageCount = 0; // 符合条件的照片张数
    protected long firstQualifiedTime; // 第一张照片的时间

    /**
     * These margins, together with the face rectangle and resultMaxFaceWidth, are passed to
     * FaceImageUtil.resizeFaceImage when the final photo is cropped.
     */
    public float resultImageMarginLeft = 0.5f, resultImageMarginRight = 0.5f, resultImageMarginBottom = 0.5f,
            resultImageMarginTop = 1;
    public int resultMaxFaceWidth = 256; // 收缩后人脸宽

    public AuthFacePhoto(Context context) {
        this.context = context;
        // 人脸区域，距离照片的边缘

        this.thresholdMarginLeft = 0.2f;
        this.thresholdMarginRight = 0.2f;
        this.thresholdMarginBottom = 0.2f;
        this.thresholdMarginTop = 0.2f;

        this.thresholdBrightnessLV1 = 40;
        this.thresholdBrightnessLV2 = 80;

        this.thresholdQualityLV1 = 20;
        this.thresholdQualityLV2 = 55;

        this.delayQualifiedTime = 500;
        this.delayQualifiedFrame = 5;
        this.thresholdFrameCountMin = 1;
        reset();
    }

    public static interface AutoFacePhotoCallback {
        void onFaceDetected(FaceDetectResult detectionResult);

        void onSuccess(Bitmap bestImage, FaceDetectResult detectResult);
    }

    public int getQualifiedImageCount() {
        return qualifiedImageCount;
    }

    public long getFirstQualifiedTime() {
        return firstQualifiedTime;
    }

    /**
     * 重置
     */
    public void reset() {
        this.qualifiedImageCount = 0; // 符合条件的图片个数
        this.firstQualifiedTime = 0; // 时间
        // The baseline quality is 0. A qualified result with quality 25 replaces it, while one
        // with quality exactly 0 never does, because the comparison below is strict.
        this.bestDetectResult = new FaceDetectResult(); // 质量最高的检测结果
        this.bestDetectResult.setFaceQuality(0);
        this.bestDetectResult.setFacesDetected(0); // 设置人脸识别个数为0
        this.isFinished = false; // 完成标识清零
    }

    protected AutoFacePhotoCallback callback;

    public void setCallback(AutoFacePhotoCallback callback) {
        this.callback = callback;
    }

    /**
     * The AuthContext is built once and then reused. The frame and its size are kept, and this
     * object receives the detection result.
     */
    public void faceDetect(byte[] yuv, int width, int height, int rotation, FaceDetectCallback callback) {
        if (authContext == null)
            authContext = new AuthContext(context);
        this.currentYUV = yuv;
        this.yuvWidth = width;
        this.yuvHeight = height;
        this.rotation = rotation;
        authContext.faceDetect(yuv, width, height, rotation, null, this);
    }

    @Override
    public void onFaceDetected(AuthContext ctx, FaceDetectResult detectionResult, FaceFrame faceframe) {
        // Without an AutoFacePhotoCallback nothing is counted or stored. Every frame is ignored.
        if (callback != null) {
            try {
                callback.onFaceDetected(detectionResult); // 每次检测结果回调（辅助性功能）
                // After finishing, callers still get each raw result, but no new photo is chosen.
                if (isFinished) {
                    return;
                }
                if (detectionResult.facesDetected() > 0) {
                    boolean isGaussianBlurSatisfied = detectionResult.getGaussianBlur() <= thresholdGuassianBlur;
                                /*
                                 * 人脸位置处理
                                 */
                    boolean isRigon = FaceCheckUtil.checkFaceRegion(detectionResult.getFaceSize(),
                            detectionResult.getImageWidth(), detectionResult.getImageHeight(), thresholdMarginLeft,
                            thresholdMarginTop, thresholdMarginRight, thresholdMarginBottom);
                    // A face outside the margin region neither counts as qualified nor triggers
                    // the frame-count stop.
                    if (isRigon) {
                        if (detectionResult.getFaceQuality() >= thresholdQualityLV1
                                && detectionResult.getBrightness() >= thresholdBrightnessLV1
                                && isGaussianBlurSatisfied) {
                            // The time of the first qualified frame is the start of the
                            // delayQualifiedTime window.
                            if (qualifiedImageCount == 0) { // 记录第一符合条件图，和第一张图片的时间
                                firstQualifiedTime = System.currentTimeMillis();
                            }

                            qualifiedImageCount++; // 符合条件的图+1
                            {
                                // The best image may come from an earlier frame than the one that
                                // triggers success.
                                if (detectionResult.getFaceQuality() > bestDetectResult.getFaceQuality()) { // 找到质量最好的那张图片
                                    if (bestImage != null) {
                                        bestImage.recycle();
                                    }
                                    LogUtil.d("quality replace");
                                    bestImage = FaceImageUtil.getImageFromFaceFrame(faceframe);
                                    bestDetectResult = detectionResult;
                                }
                            }
                            // With the defaults 55 and 80, a frame with quality 60 and brightness
                            // 90 ends collection at once and returns the best image so far.
                            if (detectionResult.getFaceQuality() >= thresholdQualityLV2
                                    && detectionResult.getBrightness() >= thresholdBrightnessLV2) { // 满足LV2条件，停止采集
                                if (bestImage != null) {
                                    LogUtil.d("quality onsuccess");
                                    onSuccessCallback(bestImage, bestDetectResult);
                                    return;
                                }
                            }
                        }
                        // 控制张数：
                        if (qualifiedImageCount >= delayQualifiedFrame && bestImage != null) { // 满足延迟条件（帧数），且有图片，停止采集
                            LogUtil.d("count onsuccess");
                            onSuccessCallback(bestImage, bestDetectResult);
                            return;
                        }
                    }
                }
                // This runs for every frame, even one with no face. If the first qualified frame
                // came at T, any frame arriving after T+500 ms finishes with the stored best
                // image.
                long time = System.currentTimeMillis();
                if (firstQualifiedTime > 0) {
                    long t = time - firstQualifiedTime;
                    if (qualifiedImageCount > 0 && t > delayQualifiedTime
                            && bestImage != null) { // 满足延迟条件（时间），且有图片，停止采集
                        LogUtil.d("timeout onsuccess");
                        onSuccessCallback(bestImage, bestDetectResult);
                        return;
                    }
                }
            } catch (Exception e) {
                // The exception is logged and swallowed, so detection continues and a later frame
                // can still finish the capture.
                e.printStackTrace();
                LogUtil.e(e);
            }

        }
    }

    @Override
    public void doRecord(Bundle bundle) {

    }

    protected void onSuccessCallback(Bitmap image, FaceDetectResult detectResult) {
        // The flag is set before cropping, so a failed resize still stops all further collection.
        isFinished = true;
        if (callback != null) {
            // 裁剪人脸
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            try {
                Bitmap nImage = FaceImageUtil.resizeFaceImage(image, detectResult.getFaceSize(),
                        resultImageMarginLeft, resultImageMarginTop, resultImageMarginRight, resultImageMarginBottom,
                        resultMaxFaceWidth);
                callback.onSuccess(nImage, detectResult);  //将人脸照片返回
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e);
            } finally {
                try {
                    os.close();
                } catch (IOException e) {

                }
            }

        }
    }

}
