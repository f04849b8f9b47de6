/*
 * Holds the tunable settings for face detection: image-quality limits, pose angles, face size, eye
 * and mouth thresholds, timeout and extra options. Every field starts with a default and can be
 * read and replaced through getter and setter pairs. The object is mutable and does no checking of
 * its own. toString reports only the quality, pose and liveness fields.
 */
package com.alibaba.security.biometrics.liveness.face;

import android.os.Bundle;

/**
 * <pre>
 *     desc   : 检测配置类
 * </pre>
 */
public class DetectConfig {
    /**
     * debug defaults to false. It and the next five fields are not part of toString output.
     */
    protected boolean debug = false;
    /**
     * There is no field initializer here; the constructor sets this to 3.
     */
    protected int notFaceThreshold;
    /**
     * This and notActiveThreshold have no initializer and are not set in the constructor, so they
     * stay 0.0f until their setters are called.
     */
    protected float activeThreshold;
    protected float notActiveThreshold;
    protected int photoCompressQuality = 80;
    /**
     * configs starts as an empty Bundle owned by this object. getConfigs returns this same
     * reference, so values a caller puts into it change this config.
     */
    protected Bundle configs = new Bundle();

    /**
     * Field initializers run before this body, including those declared below it, so a new
     * instance already carries every default.
     */
    public DetectConfig() {
        notFaceThreshold = 3;
    }

    // 【画质检测】亮度检测，最小值，默认为80
    protected int minBrightness = 80;
    // 【画质检测】亮度检测，最大值，默认为170
    protected int maxBrightness = 170;
    // 【画质检测】运动模糊，默认为0.1
    protected float motionBlur = 0.1f;
    // 【画质检测】高斯模糊，默认为0.08
    protected float gaussianBlur = 0.08f;
    // 【环境检测】人脸大小检测 - 下限
    protected float minFaceSize = 150.0f;
    // 超时时间，默认为10000
    protected long timeout = 10000;
    //【姿态检测】中，设置左右偏航角范围，默认为0.17
    protected float yawAngle = 0.17f;
    //【姿态检测】中，设置上下俯仰角范围，默认为0.17
    protected float pitchAngle = 0.17f;

    // 【活体检测】睁眼阈值，默认为0.3
    protected float eyeOpenThreshold = 0.3f;
    // 【活体检测】张嘴阈值，默认为0.4
    protected float mouthOpenThreshold = 0.4f;
    // 完整度检测，默认为0.9
    protected float integrity = 0.9f;

    public int getMinBrightness() {
        return minBrightness;
    }

    /**
     * The value is stored as given. Nothing checks its range or keeps it at or below
     * maxBrightness.
     */
    public void setMinBrightness(int minBrightness) {
        this.minBrightness = minBrightness;
    }

    public int getMaxBrightness() {
        return maxBrightness;
    }

    public void setMaxBrightness(int maxBrightness) {
        this.maxBrightness = maxBrightness;
    }

    public float getMotionBlur() {
        return motionBlur;
    }

    public void setMotionBlur(float motionBlur) {
        this.motionBlur = motionBlur;
    }

    public float getGaussianBlur() {
        return gaussianBlur;
    }

    public void setGaussianBlur(float gaussianBlur) {
        this.gaussianBlur = gaussianBlur;
    }

    public long getTimeout() {
        return timeout;
    }

    /**
     * The timeout is stored as given, with no lower bound. The default is 10000.
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public float getYawAngle() {
        return yawAngle;
    }

    public void setYawAngle(float yawAngle) {
        this.yawAngle = yawAngle;
    }

    public float getPitchAngle() {
        return pitchAngle;
    }

    public void setPitchAngle(float pitchAngle) {
        this.pitchAngle = pitchAngle;
    }

    public float getMinFaceSize() {
        return minFaceSize;
    }

    public void setMinFaceSize(float minFaceSize) {
        this.minFaceSize = minFaceSize;
    }

    public float getEyeOpenThreshold() {
        return eyeOpenThreshold;
    }

    public void setEyeOpenThreshold(float eyeOpenThreshold) {
        this.eyeOpenThreshold = eyeOpenThreshold;
    }

    public float getMouthOpenThreshold() {
        return mouthOpenThreshold;
    }

    public void setMouthOpenThreshold(float mouthOpenThreshold) {
        this.mouthOpenThreshold = mouthOpenThreshold;
    }

    public float getIntegrity() {
        return integrity;
    }

    public void setIntegrity(float integrity) {
        this.integrity = integrity;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public float getActiveThreshold() {
        return activeThreshold;
    }

    public void setActiveThreshold(float activeThreshold) {
        this.activeThreshold = activeThreshold;
    }

    public float getNotActiveThreshold() {
        return notActiveThreshold;
    }

    public void setNotActiveThreshold(float notActiveThreshold) {
        this.notActiveThreshold = notActiveThreshold;
    }

    public int getNotFaceThreshold() {
        return notFaceThreshold;
    }

    public void setNotFaceThreshold(int notFaceThreshold) {
        this.notFaceThreshold = notFaceThreshold;
    }

    public Bundle getConfigs() {
        return configs;
    }

    /**
     * This swaps the whole Bundle rather than merging keys. getConfigs then returns exactly what
     * was passed, including null.
     */
    public void setConfigs(Bundle configs) {
        this.configs = configs;
    }

    public int getPhotoCompressQuality() {
        return photoCompressQuality;
    }

    public void setPhotoCompressQuality(int photoCompressQuality) {
        this.photoCompressQuality = photoCompressQuality;
    }

    @Override
    public String toString() {
        // With defaults this starts "DetectConfig [minBrightness=80, maxBrightness=170,
        // motionBlur=0.1, …". Floats print through Java's default float-to-string conversion.
        return "DetectConfig [" +
                "minBrightness=" + minBrightness +
                ", maxBrightness=" + maxBrightness +
                ", motionBlur=" + motionBlur +
                ", gaussianBlur=" + gaussianBlur +
                ", timeout=" + timeout +
                ", yawAngle=" + yawAngle +
                ", pitchAngle=" + pitchAngle +
                ", minFaceSize=" + minFaceSize +
                ", eyeOpenThreshold=" + eyeOpenThreshold +
                ", mouthOpenThreshold=" + mouthOpenThreshold +
                ", integrity=" + integrity +
                "]";
    }
}
