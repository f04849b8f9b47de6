/*
 * Holds the measurements reported for one detected face in a frame: two bounding rectangles, head
 * angles, blur and brightness scores, eye and mouth height-to-width ratios, and flags for raised
 * head, non-video input, open mouth and closed eyes. Every field is protected and reached through
 * a plain getter and setter pair with no checks, clamping or derived values, so each getter
 * returns exactly what its setter last stored.
 */
package com.alibaba.security.biometrics.liveness.face;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 人脸检测信息
 */
public class DetectInfo {
    // 人脸位置
    protected Rect faceSize;
    /**
     * Kept independently of faceSize: nothing here converts one rectangle into the other, so a
     * caller that sets only one leaves the other null.
     */
    protected RectF position;
    // 偏航角角度
    protected float yaw;
    // 俯仰角角度
    protected float pitch;
    // 高斯模糊值
    protected float gaussianBlur;
    // 动态模糊值
    protected float motionBlur;
    // 亮度值
    protected float brightness;
    // 墨镜眼镜，口罩检测
    protected float wearGlass;
    // 人脸质量度
    protected float faceQuality;

    // 左眼睛高宽比
    protected float leftEyeHWRatio;
    // 右眼睛高宽比
    protected float rightEyeHWRatio;
    // 嘴巴高宽比
    protected float mouthHWRatio;
    // 完整度
    protected float integrity;
    // 过抬头
    protected boolean pitch3d;
    // 非视频
    protected boolean notVideo;
    // 张嘴
    protected boolean mouthOpen;
    // 闭眼
    protected boolean eyeBlink;

    /**
     * Separate from yaw; this class never computes it from yaw, and the constructor leaves it at
     * the Java default of 0.
     */
    protected float smoothYaw;

    protected float smoothPitch;


    /**
     * The explicit zeros and false values equal the Java defaults; faceSize and position are not
     * assigned, so both getters return null on a new instance until their setters run.
     */
    public DetectInfo() {
        this.yaw = 0;
        this.pitch = 0;
        this.gaussianBlur = 0;
        this.motionBlur = 0;
        this.brightness = 0;
        this.wearGlass = 0;
        this.faceQuality = 0;
        leftEyeHWRatio = 0f;
        rightEyeHWRatio = 0f;
        mouthHWRatio = 0f;
        integrity = 0f;
        pitch3d = false;
        notVideo = false;
        mouthOpen = false;
        eyeBlink = false;
    }

    /**
     * Returns the stored Rect itself rather than a copy, so changing it from outside also changes
     * this object.
     */
    public Rect getFaceSize() {
        return faceSize;
    }

    public void setFaceSize(Rect faceSize) {
        this.faceSize = faceSize;
    }

    public RectF getPosition() {
        return position;
    }

    /**
     * Keeps the caller's RectF reference, so later edits to that object show through getPosition.
     */
    public void setPosition(RectF position) {
        this.position = position;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public float getGaussianBlur() {
        return gaussianBlur;
    }

    public void setGaussianBlur(float gaussianBlur) {
        this.gaussianBlur = gaussianBlur;
    }

    public float getMotionBlur() {
        return motionBlur;
    }

    public void setMotionBlur(float motionBlur) {
        this.motionBlur = motionBlur;
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    /**
     * A float score rather than a flag; no threshold is applied here, so deciding whether glasses
     * or a mask are present is left to the caller.
     */
    public float getWearGlass() {
        return wearGlass;
    }

    public void setWearGlass(float wearGlass) {
        this.wearGlass = wearGlass;
    }

    public float getFaceQuality() {
        return faceQuality;
    }

    public void setFaceQuality(float faceQuality) {
        this.faceQuality = faceQuality;
    }

    public float getLeftEyeHWRatio() {
        return leftEyeHWRatio;
    }

    public void setLeftEyeHWRatio(float leftEyeHWRatio) {
        this.leftEyeHWRatio = leftEyeHWRatio;
    }

    public float getRightEyeHWRatio() {
        return rightEyeHWRatio;
    }

    public void setRightEyeHWRatio(float rightEyeHWRatio) {
        this.rightEyeHWRatio = rightEyeHWRatio;
    }

    public float getMouthHWRatio() {
        return mouthHWRatio;
    }

    public void setMouthHWRatio(float mouthHWRatio) {
        this.mouthHWRatio = mouthHWRatio;
    }

    public float getIntegrity() {
        return integrity;
    }

    public void setIntegrity(float integrity) {
        this.integrity = integrity;
    }

    public boolean isPitch3d() {
        return pitch3d;
    }

    public void setPitch3d(boolean pitch3d) {
        this.pitch3d = pitch3d;
    }

    public boolean isNotVideo() {
        return notVideo;
    }

    public void setNotVideo(boolean notVideo) {
        this.notVideo = notVideo;
    }

    public boolean isMouthOpen() {
        return mouthOpen;
    }

    public void setMouthOpen(boolean mouthOpen) {
        this.mouthOpen = mouthOpen;
    }

    public boolean isEyeBlink() {
        return eyeBlink;
    }

    public void setEyeBlink(boolean eyeBlink) {
        this.eyeBlink = eyeBlink;
    }

    /**
     * Read independently of getYaw; the two can differ because each has its own setter.
     */
    public float getSmoothYaw() {
        return smoothYaw;
    }

    public void setSmoothYaw(float smoothYaw) {
        this.smoothYaw = smoothYaw;
    }

    public float getSmoothPitch() {
        return smoothPitch;
    }

    public void setSmoothPitch(float smoothPitch) {
        this.smoothPitch = smoothPitch;
    }

}
