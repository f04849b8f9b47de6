/*
 * Builds the JSON envelope that bridge handlers send back to H5 pages. Each instance carries a
 * success flag, a numeric error code, a message and optional data, and get() turns them into a new
 * JSONObject. The Success and Failure subclasses set those four fields in their constructors.
 * Failure refuses code 0, so only Success can produce the success code.
 */
package com.ali.zw.jupiter.hybrid.plugin;

import com.alibaba.fastjson.JSONObject;

/**
 * 返回给h5的回调
 *
 */
public class EGBridgeResponse {
    private static final String KEY_SUCCESS = "success";
    private static final String KEY_ERR_CODE = "errorCode";
    private static final String KEY_ERR_MSG = "errorMessage";
    private static final String KEY_DATA = "data";
    /**
     * The success code is 0, plain failure is 1, and user cancel is -1; Failure accepts any code
     * except 0.
     */
    static final int CODE_SUCCESS = 0;
    static final int CODE_FAILURE = 1;
    static final int CODE_CANCEL = -1;
    static final String MSG_SUCCESS = "invoke success.";
    static final String MSG_UNKNOWN_ERROR = "unknown error.";
    static final String MSG_USER_CANCEL = "canceled by user.";

    JSONObject data;
    boolean success;
    int errorCode;
    String errorMessage;

    /**
     * Each call builds a new object, so reused instances such as DEFAULT never hand out a shared
     * JSONObject.
     */
    public JSONObject get() {
        JSONObject obj = new JSONObject();
        obj.put(KEY_SUCCESS, success);
        obj.put(KEY_ERR_CODE, errorCode);
        obj.put(KEY_ERR_MSG, errorMessage);
        // Null data is written as an empty string, so H5 never sees a missing key. For example,
        // Success.DEFAULT gives data "" and result "".
        obj.put(KEY_DATA, data == null ? "" : data);
        //同一数据也以 result 字段返回
        obj.put("result", data == null ? "" : data);
        return obj;
    }

    /**
     * 失败
     */
    public static class Failure extends EGBridgeResponse {
        /**
         * Code 1 with "unknown error.", created once and shared by every user of this constant.
         */
        public static EGBridgeResponse DEFAULT = new Failure(MSG_UNKNOWN_ERROR);
        public static EGBridgeResponse USER_CANCEL = new Failure(CODE_CANCEL, MSG_USER_CANCEL);

        public Failure(String errMsg) {
            this(CODE_FAILURE, errMsg, null);
        }

        public Failure(int errCode, String errMsg) {
            this(errCode, errMsg, null);
        }

        public Failure(int errCode, String errMsg, JSONObject response) {
            // Checked before any field is set, so new Failure(0, "x") throws a RuntimeException
            // instead of building a failure that carries the success code.
            checkErrorCode(errCode);
            success = false;
            errorCode = errCode;
            errorMessage = errMsg;
            data = response;
        }

        private void checkErrorCode(int errCode) {
            if (errCode == CODE_SUCCESS) {
                throw new RuntimeException("invalid errorCode. 0 == SUCCESS");
            }
        }
    }

    /**
     * 成功
     */
    public static class Success extends EGBridgeResponse {
        /**
         * Shared instance with null data: success true, code 0, message "invoke success.", and
         * data and result both "".
         */
        public static EGBridgeResponse DEFAULT = new Success(null);

        public Success(JSONObject response) {
            success = true;
            errorCode = CODE_SUCCESS;
            errorMessage = MSG_SUCCESS;
            data = response;
        }
    }
}
