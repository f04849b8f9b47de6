/*
 * Defines the integer codes used to report detection errors and prompts, and toResultCode, which
 * translates a few of them into different result codes. toResultCode changes only 1003, 1009,
 * 1016, 1017 and 1023, and returns every other value unchanged.
 */
package com.alibaba.security.biometrics.face.auth;

import com.alibaba.security.biometrics.AuthConstants;

/**
 * 人脸检测等类目错误码的标注
 */
public class FaceDetect implements AuthConstants {

    /**
     * FaceCaptchaActivity.onMessage compares against the literal values of this constant and of
     * ERROR_DETECT_TOO_CLOSE and ERROR_DETECT_TOO_FAR.
     */
    public static final int ERROR_DETECT_NOT_IN_SCREEN = 1002;

    public static final int ERROR_DETECT_TIME_OUT = 1003;

    public static final int ERROR_DETECT_SHACKING = 1004;

    public static final int ERROR_DETECT_NOT_ENOUNGH_IMAGE = 1005;

    public static final int ERROR_DETECT_NOT_ACTION = 1006;

    public static final int ERROR_DETECT_TOO_CLOSE = 1007;

    public static final int ERROR_DETECT_TOO_FAR = 1008;

    public static final int ERROR_DETECT_INIT_FAIL = 1009;

    public static final int ERROR_NETWORK_EXCEPTION = 1010;

    public static final int ERROR_NETWORK_EXCEPTION_UNCONNECT = 1011;

    public static final int ERROR_TOUCH_TOO_MUCH_MINE = 1012;

    public static final int ERROR_PITCH_ANGLE_NOT_SUITABLE = 1013;

    public static final int ERROR_CAMERA_UNCONNECT = 1014;

    public static final int ERROR_CAMERA_NO_PERMISSION = 1015;

    public static final int ERROR_CAMERA_CONFIGURATION_LOW_NO_FRONT =
        1016;

    public static final int ERROR_CAMERA_CONFIGURATION_CPU_LOW =
        1017;

    public static final int ERROR_INTERRUPT = 1018;

    public static final int ERROR_WINDOW_CLOSE = 1019;

    public static final int ERROR_NETWORK_TIMEOUT = 1020;

    public static final int ERROR_INTERRUPT_BY_TOUCH = 1021;

    public static final int ERROR_VALIDATE_FAIL = 1022;

    public static final int ERROR_UNSURPPORT_OS = 1023;

    public static final int ERROR_RETRY_REACH_THRESHOLD = 1024;

    public static final int ERROR_MINE = 1050;

    /**
     * not_in_screen连续超过阈值
     */
    public static final int ERROR_NOT_IN_SCREEN_REACH_THRESHOLD =
        1051;

    public static final int ERROR_DETECT_NOT_ENOUGH_BRIGHTNESS =
        1001;

    public static final int MSG_DETECT_IN_SCREEN = 5001;

    /**
     * 将sdk返回码转换为结果码
     * @param sdkError sdk返回码
     * @return 结果码
     */
    public static int toResultCode(int sdkError) {
        // Starts from the input, so an unlisted code such as 1007 is returned as 1007; the two
        // camera configuration codes 1016 and 1017 both map to 103.
        int resultCode = sdkError;
        if (sdkError == 1003) {
            resultCode = 150;
        } else if (sdkError == 1016) {
            resultCode = 103;
        } else if (sdkError == 1017) {
            resultCode = 103;
        } else if (sdkError == 1023) {
            resultCode = 156;
        } else if (sdkError == 1009) {
            resultCode = 152;
        }
        return resultCode;
    }
}
