/*
 * Holds the mutable state of one face capture run: the FaceState, retry and failure counters, best
 * frames, liveness and action results, and a bundle of recorded data. i() lazily creates one
 * shared instance and releaseI() drops it so the next i() starts fresh; the public constructor can
 * also make separate instances. reset replaces the FaceState and clears the per-attempt counters,
 * while tryTimes, tdFailTimes, cameraOK, angelOK, recordData, livenessResult, currentActionResult
 * and timeoutImageResult keep their values.
 */
package com.alibaba.security.biometrics.face.auth;

import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.model.FaceState;
import com.alibaba.security.biometrics.face.auth.model.IFacePhase;
import com.alibaba.security.biometrics.face.auth.result.ActionResult;
import com.alibaba.security.biometrics.face.auth.result.ImageResult;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 拍照环节所需要用的数据都封装到这个Context中
 */
public class FaceContext implements IFacePhase {

    /**
     * Shared instance returned by i(); null until the first call and again after releaseI().
     */
    private static FaceContext INSTANCE;

    private boolean everFaceDetected;

    /**
     * 拍照流程的状态
     */
    protected FaceState faceState;

    /**
     * 出错重试的次数
     */
    protected int tryTimes = 0;

    /**
     * mine的次数
     */
    protected int mineTimes = 0;

    /**
     * camera是否OK
     */
    protected boolean cameraOK = false;

    /**
     * 记录的一些数据
     */
    protected Bundle recordData;

    /**
     * 角度是否OK
     */
    private boolean angelOK = false;

    /**
     * 活检最终的返回结果
     */
    protected LivenessResult livenessResult;

    /**
     * Liveness返回的bestFrame
     */
    protected FaceFrame bestFrame;
    /**
     * 如果动作超时，则记录上次超时的动作的BestFrame
     */
    protected FaceFrame timeoutBestFrame;

    /**
     * 超时动作的图片结果
     */
    protected ImageResult timeoutImageResult;

    /**
     * 当前动作的action结果
     * {@link ActionResult}
     */
    protected ActionResult currentActionResult;

    /**
     * 帧数
     */
    protected int frameCount = 0;

    /**
     * 最近一次检测失败的类型
     */
    protected int lastDetectFailedType;

    /**
     * tdFail的次数
     */
    protected int tdFailTimes = 0;

    /**
     * 控制Liveness调整眨眼结果时的调整BEST LIVENESS图片的次数
     */
    protected int ajustBlinkTimes = 0;

    /**
     * 构建方法
     */
    public FaceContext() {
        LogUtil.d("FaceContext()");
        faceState = new FaceState();
        recordData = new Bundle();
    }

    /**
     * 返回单例模型
     * @return FaceContext
     */
    public static FaceContext i() {
        // Created on first use; later calls return the same object until releaseI() clears it.
        if (INSTANCE == null) {
            INSTANCE = new FaceContext();
        }
        return INSTANCE;
    }

    /**
     * 释放已初始化的单例
     */
    public static void releaseI() {
        // Only the static reference is cleared; callers still holding the old instance keep using
        // it.
        INSTANCE = null;
    }

    /**
     * 获取当前角度是否OK
     * @return 是否OK
     */
    public boolean isAngelOK() {
        return angelOK;
    }

    /**
     * 设置当前角度是否OK
     * @param angelOK 是否OK
     */
    public void setAngelOK(boolean angelOK) {
        this.angelOK = angelOK;
    }

    public boolean isEverFaceDetected() {
        return everFaceDetected;
    }

    public void setEverFaceDetected(boolean everFaceDetected) {
        this.everFaceDetected = everFaceDetected;
    }

    /**
     * 获取已尝试的次数
     * @return 已尝试的次数
     */
    public int getTryTimes() {
        return tryTimes;
    }

    /**
     * 设置已尝试的次数
     * @param tryTimes 已尝试的次数
     */
    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }

    /**
     * 获取打开Camera的状态，是否没问题
     * @return 是否没问题
     */
    public boolean isCameraOK() {
        return cameraOK;
    }

    /**
     * 设置打开Camera的状态，是否没问题
     * @param cameraOK 是否没问题
     */
    public void setCameraOK(boolean cameraOK) {
        this.cameraOK = cameraOK;
    }

    /**
     * 获取bestFrame
     * @return bestFrame
     */
    public FaceFrame getBestFrame() {
        return bestFrame;
    }

    /**
     * 设置bestFrame
     * @param bestFrame bestFrame
     */
    public void setBestFrame(FaceFrame bestFrame) {
        this.bestFrame = bestFrame;
    }

    /**
     * 获得超时图片的对应的FaceFrame
     * @return FaceFrame
     */
    public FaceFrame getTimeoutBestFrame() {
        return timeoutBestFrame;
    }

    /**
     * 设置超时图片的对应的FaceFrame
     * @param timeoutBestFrame FaceFrame
     */
    public void setTimeoutBestFrame(FaceFrame timeoutBestFrame) {
        this.timeoutBestFrame = timeoutBestFrame;
    }

    /**
     * 获得超时动作的图片结果
     * @return ImageResult
     */
    public ImageResult getTimeoutImageResult() {
        return timeoutImageResult;
    }

    /**
     * 设置超时动作的图片结果
     * @param timeoutImageResult ImageResult
     */
    public void setTimeoutImageResult(ImageResult timeoutImageResult) {
        this.timeoutImageResult = timeoutImageResult;
    }

    /**
     * 获取当前动作的索引值（从0开始）
     * @return 步骤的索引值（从0开始）
     */
    public int getCurrentActionIndex() {
        return faceState.getCurrentActionIndex();
    }

    /**
     * 返回步骤，为索引值+1
     * @return 步骤
     */
    public int getCurrentActionStep() {
        // One-based form of the index; index 0 gives step 1.
        return faceState.getCurrentActionIndex() + 1;
    }

    /**
     * 获取帧序号
     * @return int
     */
    public int getFrameCount() {
        return frameCount;
    }

    /**
     * 设置帧序号
     * @param frameCount 帧序号
     */
    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    /**
     * 获取liveness结果
     * @return livenessResult
     */
    public LivenessResult getLivenessResult() {
        // Created on demand, so this getter never returns null even before setLivenessResult is
        // called.
        if (livenessResult == null) {
            livenessResult = new LivenessResult();
        }
        return livenessResult;
    }

    /**
     * 设置liveness结果
     * @param livenessResult livenessResult
     */
    public void setLivenessResult(LivenessResult livenessResult) {
        this.livenessResult = livenessResult;
    }

    /**
     * 获取当前动作结果
     * @return 当前动作结果
     */
    public ActionResult getCurrentActionResult() {
        return currentActionResult;
    }

    /**
     * 设置当前动作结果
     * @param currentActionResult 当前动作结果
     */
    public void setCurrentActionResult(ActionResult currentActionResult) {
        this.currentActionResult = currentActionResult;
    }

    /**
     * 获取mine的次数
     * @return mineTimes
     */
    public int getMineTimes() {
        return mineTimes;
    }

    /**
     * 设置mine的次数
     * @param mineTimes mineTimes
     */
    public void setMineTimes(int mineTimes) {
        this.mineTimes = mineTimes;
    }

    public void increaseMineTimes() {
        // Counts upward with no bound here; reset sets it back to 0.
        mineTimes++;
    }

    /**
     * 获取状态model
     *
     * @return faceState
     */
    public FaceState getFaceState() {
        return faceState;
    }

    /**
     * 获取最近一次检测失败的类型
     * @return lastDetectFailedType
     */
    public int getLastDetectFailedType() {
        return lastDetectFailedType;
    }

    /**
     * 设置最近一次检测失败的类型
     * @param lastDetectFailedType lastDetectFailedType
     */
    public void setLastDetectFailedType(int lastDetectFailedType) {
        this.lastDetectFailedType = lastDetectFailedType;
    }

    /**
     * 获取tdFail的次数
     * @return tdFailTimes
     */
    public int getTdFailTimes() {
        return tdFailTimes;
    }

    /**
     * 设置tdFail的次数
     * @param tdFailTimes tdFailTimes
     */
    public void setTdFailTimes(int tdFailTimes) {
        this.tdFailTimes = tdFailTimes;
    }

    /**
     * 控制Liveness调整眨眼结果时的调整BEST LIVENESS图片的次数
     * @return ajustBlinkTimes
     */
    public int getAjustBlinkTimes() {
        return ajustBlinkTimes;
    }

    /**
     * 控制Liveness调整眨眼结果时的调整BEST LIVENESS图片的次数
     * @param ajustBlinkTimes ajustBlinkTimes
     */
    public void setAjustBlinkTimes(int ajustBlinkTimes) {
        this.ajustBlinkTimes = ajustBlinkTimes;
    }

    /**
     * 获取记录的一些数据
     * @return recordData
     */
    public Bundle getRecordData() {
        // Created on demand, so callers always get a bundle they can write into.
        if (recordData == null) {
            recordData = new Bundle();
        }
        return recordData;
    }

    /**
     * 重置认证上下文对象信息
     */
    public void reset() {
        // Equivalent to reset(false), which also drops both best frames.
        reset(false);
    }

    /**
     * 重置认证上下文对象信息
     * @param keepBestFrame 是否保留BestFrame
     */
    public void reset(boolean keepBestFrame) {
        LogUtil.d("FaceContext.reset");
        // A new FaceState replaces the old one, so the current action index starts again from the
        // new object's value.
        faceState = new FaceState();
        everFaceDetected = false;
        // tryTimes 不清空
        // 清除拍照信息
        mineTimes = 0;
        // After a reset this is -2, whereas a fresh instance starts it at 0.
        lastDetectFailedType = -2;
        frameCount = 0;
        ajustBlinkTimes = 0;
        // With keepBestFrame true, bestFrame and timeoutBestFrame survive the reset;
        // timeoutImageResult is kept in both cases.
        if (!keepBestFrame) {
            bestFrame = null;
            timeoutBestFrame = null;
        }
    }
}
