/*
 * Gathers shared constants: integer slots for uploaded files, string result codes in a nested
 * class, version and logging strings, a video file name, and a block of UI message ids built as
 * offsets from one base value. Nothing here holds state or runs logic. Any code that compares
 * against these values depends on the exact numbers and strings, so editing one changes what it
 * matches.
 */
package com.alipay.face;

public class ToygerConst {

    // file indices for uploads
    public static final int OSS_FILE_IDX_FACE_IMAGE = 0;
    /**
     * The upload indices are consecutive from 0 to 4, so together they fit an array of exactly
     * five slots.
     */
    public static final int OSS_FILE_IDX_PHOTINUS_META = 1;
    public static final int OSS_FILE_IDX_PHOTINUS_VIDEO = 2;
    public static final int OSS_FILE_IDX_OCR_IDCARD_FRONT = 3;
    public static final int OSS_FILE_IDX_OCR_IDCARD_BACK = 4;

    /**
     * Most result codes are strings made of Z and four digits, declared out of numeric order, so
     * find a code by its name rather than by its position.
     */
    public static class ZcodeConstants {
        /**
         * Unlike the Z codes below, this is a prefix string, not a complete code.
         */
        public static String ZCODE_VERIFY_FAIL_PREFIX = "VerifyError_";

        public static String ZCODE_INIT_TOYGER_ERROR = "Z1001";    //SDK Init error
        public static String ZCODE_OS_VERSION_LOW = "Z1004";
        public static String ZCODE_SYSTEM_EXC = "Z1000";
        public static String ZCODE_UNSUPPORTED_CPU = "Z1003";
        public static String ZCODE_OVER_TIME = "Z1005";
        public static String ZCODE_OUT_TIME = "Z1006";
        public static String ZCODE_USER_BACK = "Z1008";
        public static String ZCODE_NETWORK_ERROR = "Z1012";
        public static String ZCODE_NETWORK_TIMEOUT = "Z1011";

        public static String ZCODE_NO_CAMERA_PERMISSION = "Z1019";
        public static String ZCODE_NO_FRANT_CAMERA = "Z1018";

        public static String ZCODE_LIVENESS_ERROR = "Z1013";
        public static String ZCODE_MODEL_LOAD_ERROR = "Z1023";
        public static String ZCODE_ERROR_CAMERA_NO_DEVICE = "Z1002";
        public static String ZCODE_ERROR_CAMERA_OPEN_FAILED = "Z1020";
        public static String ZCODE_ERROR_CAMERA_STREAM_ERROR = "Z1021";

        public static String ZCODE_NET_INIT_ERROR = "Z1025";
        /**
         * The init and verify groups each pair one error code with one success code; success codes
         * use the Z5xxx range.
         */
        public static String ZCODE_NET_INIT_SUCCESS = "Z5110";
        public static String ZCODE_NET_VERIFY_ERROR = "Z1027";
        public static String ZCODE_NET_VERIFY_SUCCESS = "Z5120";

        public static String ZCODE_NET_UPLOAD_IMAGE_ERROR = "Z1026";
        public static String ZCODE_NET_UPLOAD_PHOTINUS_META_ERROR = "Z5112";
        public static String ZCODE_NET_UPLOAD_PHOTINUS_VIDEO_ERROR = "Z5113";

        //ocr identity error
        public static String ZCODE_OCR_IDENTITY_MAX_COUNT = "Z6001";
        public static String ZCODE_OCR_NET_ERROR = "Z6002";
        public static String ZCODE_OSS_TOKEN_INVALID = "Z6003";


        public static String ZCODE_ZIM_IS_BUSY = "Z1024";

    }


    public static final String TOYGER_ZIM_VERSION = "1.0.0";
    public static final String TOYGER_BIO_META_INFO = "6.2.0:21478612992,0";
    public static final String TOYGER_SDK_VERSION = "1.1.0";

    //log client id, public key file and app id
    public static final String TOYGER_LOG_CLIENT_ID = "YOUR_LOG_CLIENT_ID";
    public static final String TOYGER_PUBLIC_KEY_NAME = "bid-log-key-public.key";
    public static final String TOYGER_LOG_APP_ID = "YOUR_LOG_APP_ID";

    //verifyFullVideo
    public static final String TOYGER_VERIFY_VIDEO_NAME = "toyger_verify_video.mp4";

    //toyger ui msg
    public final static int TOYGER_UI_MSG_BASE = 900;
    /**
     * Each UI message id is the base plus a fixed offset; here 900 + 1 = 901. The ids run without
     * gaps from 901 up to 913.
     */
    public final static int TOYGER_UI_MSG_SURFACE_CHANGE = TOYGER_UI_MSG_BASE + 1;
    public final static int TOYGER_UI_MSG_FACE_COMPLETE = TOYGER_UI_MSG_BASE + 2;
    public final static int TOYGER_UI_MSG_ERROR_CODE = TOYGER_UI_MSG_BASE + 3;
    public final static int TOYGER_UI_MSG_SHOW_TIPS = TOYGER_UI_MSG_BASE + 4;
    public final static int TOYGER_UI_MSG_GUID_FACE_AUTH = TOYGER_UI_MSG_BASE + 5;
    public final static int TOYGER_UI_MSG_GUID_CLOSE = TOYGER_UI_MSG_BASE + 6;
    public final static int TOYGER_UI_MSG_GUID_LOG = TOYGER_UI_MSG_BASE + 7;
    public final static int TOYGER_UI_MSG_GUID_LOAD_LOCAL = TOYGER_UI_MSG_BASE + 8;
    public final static int TOYGER_UI_MSG_INIT_DEVICE_SUCCESS = TOYGER_UI_MSG_BASE + 9;

    /**
     * Offsets continue at 10 after 9, so a new message id needs the next unused offset, 14, to
     * stay distinct from the others.
     */
    public final static int TOYGER_UI_MSG_RETRY_FACE_SCAN = TOYGER_UI_MSG_BASE + 10;
    public final static int TOYGER_UI_MSG_START_PHOTINUS = TOYGER_UI_MSG_BASE + 11;

    public final static int TOYGER_UI_MSG_CHANGE_PHOTINUS_COLOR = TOYGER_UI_MSG_BASE + 12;
    /**
     * 900 + 13 = 913, the highest id in this block.
     */
    public final static int TOYGER_UI_MSG_START_LOADING = TOYGER_UI_MSG_BASE + 13;

    public static final String TOYGER_META_INFO = "toyger_meta_info";


}
