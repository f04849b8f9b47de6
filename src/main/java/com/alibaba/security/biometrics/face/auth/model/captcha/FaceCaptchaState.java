/*
 * Tracks one detection run: a phase number, a start time, and four flags for running, first face
 * found, liveness found and sensor data status. The constructor starts in the initial phase. reset
 * returns the phase and all four flags to their start values but leaves beginTime as it was.
 */
package com.alibaba.security.biometrics.face.auth.model.captcha;

public class FaceCaptchaState {
    /**
     * The phases run from 0 to 5 in order. setCurrentPhase stores any int without checking it
     * against these values.
     */
    public static int PHASE_INIT = 0;
    public static int PHASE_ADJUST_BEGIN = 1;
    public static int PHASE_ADJUST_END = 2;
    public static int PHASE_ACTION_BEGIN = 3;
    public static int PHASE_ACTION_END = 4;
    public static int PHASE_FINISH = 5;
    protected int currentPhase;
    /**
     * No unit or clock is enforced here. The field starts at 0, and reset does not clear it.
     */
    protected long beginTime;
    // 正在识别
    protected boolean running = false;
    // 已探测到人脸
    protected boolean firstFaceDetected = false;
    // 活体已检测
    protected boolean liveDetected = false;
    // 传感器数据是否正常
    protected boolean sensorDataOK = false;

    public FaceCaptchaState() {
        currentPhase = PHASE_INIT;
    }

    public void reset() {
        currentPhase = PHASE_INIT;
        firstFaceDetected = false;
        running = false;
        liveDetected = false;
        sensorDataOK = false;
    }

    public int getCurrentPhase() {
        return currentPhase;
    }

    public void setCurrentPhase(int currentPhase) {
        this.currentPhase = currentPhase;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public boolean isFirstFaceDetected() {
        return firstFaceDetected;
    }

    public void setFirstFaceDetected(boolean firstFaceDetected) {
        this.firstFaceDetected = firstFaceDetected;
    }

    public boolean isLiveDetected() {
        return liveDetected;
    }

    public void setLiveDetected(boolean liveDetected) {
        this.liveDetected = liveDetected;
    }

    public boolean isSensorDataOK() {
        return sensorDataOK;
    }

    public void setSensorDataOK(boolean sensorDataOK) {
        this.sensorDataOK = sensorDataOK;
    }
}
