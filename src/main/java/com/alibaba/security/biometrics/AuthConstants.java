/*
 * Collects the string keys under which values are put into and read from Bundle parameters and
 * results, plus two action codes and a set of int error codes. Classes that implement this
 * interface, such as AuthContext, use them unqualified.
 */
package com.alibaba.security.biometrics;

/**
 * 常值定义
 */
public interface AuthConstants {
    public static final String KEY_DATA_ACCELEROMETOR = "K_DATA_ACCELEROMETOR";

    public static final String KEY_FACEPOSITION = "K_FACEPOSITION";
    // 结果数据
    public static final String KEY_RESULT_DATA = "K_RESULT_DATA";
    /**
     * AuthContext.faceDetect sets this key to true next to the image keys below, which marks the
     * request as detection only.
     */
    public static final String KEY_FACEDETECT_ONLY = "K_FACEDETECT_ONLY";

    public static final String KEY_ALG_MODEL = "K_ALG_MODEL";
    public static final String KEY_ALGORITHM = "K_ALG";
    public static final String KEY_PROCESSOR_NAME = "K_PROCESSOR_NAME";
    public static final String KEY_PROCESS_TIME = "K_PROCESS_TIME";

    public static final String KEY_ERRORCODE = "K_ERRORCODE";


    /**
     * AuthContext.faceDetect writes the frame bytes, width, height and rotation under these four
     * keys before it runs the processor chain.
     */
    public static final String KEY_IMG_DATA = "K_IMG_DATA";
    public static final String KEY_IMG_WIDTH = "K_IMG_WIDTH";
    public static final String KEY_IMG_HEIGHT = "K_IMG_HEIGHT";
    public static final String KEY_IMG_ROTATION = "K_IMG_ROTATION";

    public static final String KEY_ACTION = "K_ACTION";
    public static final int ACTION_FACEDETECT = 1;
    public static final int ACTION_LIVENESSDETECT = 2;

    public static final String KEY_MSG_TYPE = "K_MSG_TYPE";


    /**
     * The error codes are plain ints from 1 to 7, and no two are equal. They are not declared in
     * value order: 2 is listed before 1.
     */
    public static final int ERROR_INSPECT_NO_FRONT_CAMERA = 2;
    public static final int ERROR_INSPECT_NO_PERMISSION_OF_CAMERA = 1;
    public static final int ERROR_INSPECT_NO_SUITABLE_RATIO = 3;

    public static final int ERROR_INSPECT_UNSURPPORT_CPU = 4;
    public static final int ERROR_ANDROID_VERSION_HIGH = 5;
    public static final int ERROR_ANDROID_VERSION_LOW = 6;
    public static final int ERROR_GO_PASSWORD_PAGE = 7;

}
