/*
 * Defines the contract for a face liveness engine that takes camera frames one at a time and
 * reports results through a callback. A subclass is prepared with a string config map in init,
 * then fed frames through doDetect; results flow out through the DetectListener stored by
 * setDetectListener, whose onDetectSuccess returns the next action type to check. changeDetectType
 * and getCurrentDetectType expose the action being checked, getValidFrame hands back the frames
 * kept, and reset and release clear or free the engine. The nested enums give each failure and
 * action a fixed integer code.
 */
package com.alibaba.security.biometrics.liveness.face;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 人脸检测引擎类
 *
 */
public abstract class LivenessDetector {

    // 海鑫算法
    public static int ALGORITHM_DRAVELIN = 1;
    // 旷视算法
    public static int ALGORITHM_MEGVII = 2;

    // 阿里自研算法
    public static int ALGORITHM_ALI = 3;

    /**
     * 初始化LivenessDetector
     * 
     * @param context
     * @param config
     * @return
     */
    public abstract boolean init(Context context, HashMap<String, String> config);

    /**
     * 人脸检测回调
     */
    protected DetectListener detectListener;

    /**
     * Stores the callback in a protected field read by subclasses; it stays null until this is
     * called and can be swapped at any time.
     */
    public void setDetectListener(DetectListener detectListener) {
        this.detectListener = detectListener;
    }

    /**
     * The config argument is ignored here, so any settings a subclass needs must be read by the
     * subclass itself or passed through init.
     */
    public LivenessDetector(DetectConfig config) {
    }

    /**
     * 
     * @param frame 一帧图像帧数据
     * @param width 图像宽度
     * @param height 图像高度
     * @param degree 图像旋转角度
     * @return
     */
    public boolean doDetect(byte[] frame, int width, int height, int degree) {
        // Forwards with a null Bundle, so every subclass implementation of the five-argument
        // doDetect has to accept null configs.
        return doDetect(frame, width, height, degree, null);
    }

    /**
     * 
     * @param data 一帧图像帧数据
     * @param width 图像宽度
     * @param height 图像高度
     * @param degree 图像旋转角度
     * @param configs 检测参数，可为null
     * @return
     */
    public abstract boolean doDetect(byte[] data, int width, int height, int degree,
            Bundle configs);

    /**
     * 外部变更当前检测类型
     * 
     * @param type 改变检测类型
     */
    public abstract void changeDetectType(DetectType type);

    /**
     * 获取当前检测类型
     * 
     * @return 当前检测类型
     */
    public abstract DetectType getCurrentDetectType();

    /**
     * 返回日志信息
     * 
     * @return
     */
    public abstract String getLog();

    /**
     * 获取当前检测算法版本
     * 
     * @return
     */
    public abstract String getVersion();

    /**
     * 还原所有检测数据
     */
    public abstract void reset();


    /**
     * 释放内存
     */
    public abstract void release();

    /**
     * 返回有效活体检测帧
     * 
     * @return
     */
    public abstract ArrayList<FaceFrame> getValidFrame();



    /**
     * 检测活体回调类
     * 
     *
     */
    public static interface DetectListener {
        /**
         * 检测一帧图像回调
         *
         * @param faceFrame 回调一帧图像的检测信息
         * @param livenessConfiguration 检测类型
         * @return 检测类型
         */
        public DetectType onDetectSuccess(FaceFrame faceFrame, DetectType livenessConfiguration);

        /**
         * 回调当前正在检测的帧信息，包括人脸坐标，人脸等
         *
         * @param timestamp 帧时间戳
         * @param faceFrame 帧检测信息
         */
        public void onFrameDetected(long timestamp, FaceFrame faceFrame);

        /**
         * 活体检测失败回调
         *
         * @param failedType
         */
        public void onDetectFailed(DetectFailedType failedType);
    }


    /**
     * 活体检查失败类型
     * 
     *
     */
    public enum DetectFailedType {

        /**
         * Codes 0 through 5 follow declaration order and UNKNOWN is -1, so getValue differs from
         * ordinal() only for UNKNOWN, whose ordinal is 6.
         */
        ACTIONBLEND(0), // 多动作混合
        NOTVIDEO(1), // 非视频攻击
        TIMEOUT(2), // 检测超时
        NOTLIVE(3), // 非活体
        BADCOLOR(4), // 脏数据
        BAD3D(5), // 过抬头
        UNKNOWN(-1);// 未知错误

        /**
         * The -1 initializer is always overwritten, because every constant passes its own value to
         * the constructor.
         */
        private int value = -1;

        private DetectFailedType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * 检测动作类型
     * 
     *
     */
    public enum DetectType {
        /**
         * Codes are not in declaration order: DONE is 6 but declared after POS_YAW_LEFT (7) and
         * POS_YAW_RIGHT (8), and no constant uses 5, so ordinal() does not match the code and only
         * getValue gives it.
         */
        NONE(0), // 非活体/上传终止
        BLINK(1), // 眨眼
        MOUTH(2), // 张嘴
        POS_YAW(3), // 向左向右转头
        POS_PITCH(4), // 向上向下点头
        POS_YAW_LEFT(7), // 向左转头
        POS_YAW_RIGHT(8), // 向右转头
        DONE(6), // 活体成功（全部动作完成）
        POS_PITCH_UP(9), // 向上点头
        POS_PITCH_DOWN(10), // 向下点头
        KEEP_STILL(11),
        MOVEMENT_3D(12),
        AIMLESS(-1); // 非动作检测（整体时间内）

        private int value = -1;

        private DetectType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Overloads the built-in valueOf(String) with a lookup by code; unlike that method it
         * returns null instead of throwing for an unknown code, so valueOf(6) gives DONE while
         * valueOf(5) gives null.
         */
        public static DetectType valueOf(int value) {
            DetectType detectType = null;
            switch (value) {
                case 0:
                    detectType = NONE;
                    break;
                case 1:
                    detectType = BLINK;
                    break;
                case 2:
                    detectType = MOUTH;
                    break;
                case 3:
                    detectType = POS_YAW;
                    break;
                case 4:
                    detectType = POS_PITCH;
                    break;
                case 7:
                    detectType = POS_YAW_LEFT;
                    break;
                case 8:
                    detectType = POS_YAW_RIGHT;
                    break;
                case 9:
                    detectType = POS_PITCH_UP;
                    break;
                case 10:
                    detectType = POS_PITCH_DOWN;
                    break;
                case 11:
                    detectType = KEEP_STILL;
                    break;
                case 12:
                    detectType = MOVEMENT_3D;
                    break;
                case 6:
                    detectType = DONE;
                    break;
                case -1:
                    detectType = AIMLESS;
                    break;
                default:
                    break;
            }
            // Callers must check for null before use, since any unmapped code falls through the
            // default branch and leaves detectType null.
            return detectType;
        }

    }

}
