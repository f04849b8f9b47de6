/*
 * Translates numeric result codes into AccsErrorCodeEnum entries through a table built once per
 * instance. It exposes the entry's code string, state flag and message. Each getter falls back to
 * the ACCS_UNKNOWN_ERROR value when the key has no entry.
 */
package com.alibaba.sdk.android.push.errorcode;

import com.alibaba.sdk.android.push.common.global.AccsErrorCodeEnum;

import java.util.HashMap;
import java.util.Map;

public final class ErrorCodeMapper {
    /**
     * Keys are raw numeric codes, and several codes share one enum value. A later put in the
     * constructor replaces an earlier one with the same key.
     */
    Map<Integer, AccsErrorCodeEnum> errorCodeMap;

    public ErrorCodeMapper() {
        errorCodeMap = new HashMap<Integer, AccsErrorCodeEnum>();
        errorCodeMap.put(200, AccsErrorCodeEnum.REG_SUCCESS);
        errorCodeMap.put(-301, AccsErrorCodeEnum.ACCS_CONN_INVALID);
        errorCodeMap.put(300, AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR);
        // Listing codes that map to ACCS_UNKNOWN_ERROR gives the same getter results as leaving
        // them out, because unmapped keys fall back to that same value.
        errorCodeMap.put(-1, AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR);
        errorCodeMap.put(-2, AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR);
        errorCodeMap.put(-3, AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR);
        errorCodeMap.put(-4, AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR);
        errorCodeMap.put(-5, AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR);
        errorCodeMap.put(-6, AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR);
        errorCodeMap.put(-7, AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR);
        errorCodeMap.put(-8, AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR);
        errorCodeMap.put(-9, AccsErrorCodeEnum.ACCS_REG_TIME_OUT);
        errorCodeMap.put(-10, AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR);
        errorCodeMap.put(-11, AccsErrorCodeEnum.ACCS_NO_CONNECTION);
        errorCodeMap.put(-12, AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR);
        errorCodeMap.put(-13, AccsErrorCodeEnum.ACCS_NO_NETWORK);
        errorCodeMap.put(-14, AccsErrorCodeEnum.ACCS_APPKEY_NULL);
        errorCodeMap.put(-15, AccsErrorCodeEnum.ACCS_APPSECRET_NULL);
        errorCodeMap.put(-16, AccsErrorCodeEnum.ACCS_APPRECEIVER_NULL);

        errorCodeMap.put(-17, AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR);
        errorCodeMap.put(70008, AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR);
        errorCodeMap.put(70020, AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR);
        errorCodeMap.put(70021, AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR);
        errorCodeMap.put(70022, AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR);
        errorCodeMap.put(70023, AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR);
        errorCodeMap.put(102, AccsErrorCodeEnum.ACCS_TAIR_ERROR);
        errorCodeMap.put(302, AccsErrorCodeEnum.ACCS_INVALID_DEVICEID);
        errorCodeMap.put(303, AccsErrorCodeEnum.ACCS_APPKEY_NULL);
        errorCodeMap.put(304, AccsErrorCodeEnum.ACCS_INVALID_PACKAGE);
        // This key is parsed from the enum's own code string, so Integer.parseInt throws
        // NumberFormatException and construction fails if that string is not an integer. Because
        // it is put last, it wins over any earlier entry with the same number.
        errorCodeMap.put(Integer.parseInt(AccsErrorCodeEnum.ACCS_CHANNEL_INIT_FAIL.getErrorCode()), AccsErrorCodeEnum.ACCS_CHANNEL_INIT_FAIL);
    }

    public final String getErrorCode(int key) {
        String errorCodeStr = AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR.getErrorCode();
        // Example: getErrorCode(-9) returns the code of ACCS_REG_TIME_OUT, while a key with no
        // entry keeps the code of ACCS_UNKNOWN_ERROR.
        if (errorCodeMap.get(key) != null) {
            errorCodeStr = errorCodeMap.get(key).getErrorCode();
        }

        return errorCodeStr;
    }

    public final boolean getState(int key) {
        boolean state = AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR.getState();
        // Uses the same lookup-then-fallback as getErrorCode; the map is read twice, once to test
        // and once to fetch.
        if (errorCodeMap.get(key) != null) {
            state = errorCodeMap.get(key).getState();
        }

        return state;
    }

    public final String getErrorMessage(int key) {
        String errorMsg = AccsErrorCodeEnum.ACCS_UNKNOWN_ERROR.getErrorMessage();
        // An unmapped key yields the message of ACCS_UNKNOWN_ERROR.
        if (errorCodeMap.get(key) != null) {
            errorMsg = errorCodeMap.get(key).getErrorMessage();
        }

        return errorMsg;
    }
}
