/*
 * Packs and unpacks 32-bit error codes: bits 0–11 hold a minor code, bits 12–20 a major code
 * compared with the constants here, and bits 21–30 a line number. build makes a code from a
 * positive major value, and the other methods pull the fields back out with matching shifts and
 * masks. Zero means no error throughout.
 */
package com.alipay.edge.impl;

public class ErrorCode {

    public final static int E_TA_TIMEOUT = 108;

    public final static int E_UNSUPPORT_DEVICE = 301;

    public final static int E_VOS_NOT_START = 302;

    public final static int E_T0_NOT_START = 303;

    public final static int E_KERNEL_BIN_NOT_EXIST = 304;

    public final static int E_KERNEL_BIN_TOO_LARGE = 305;

    public final static int E_LEVEL_DB_WORK_DIR = 306;

    public final static int E_OPERATIONTYPE_EMPTY = 307;

    public final static int E_SIGN_ERROR = 308;

    public final static int E_T0_HANDLE_INVALID = 309;

    public final static int E_VOS_UPDATE_TRUSTTIME = 310;

    public final static int E_BUSY = 311;

    public final static int E_CRASHED_BEFORE = 312;

    public final static int E_TA_DEGRADE = 313;

    public final static int E_APP_HOOKED = 314;

    public final static int E_TA_CRASHED_BEFORE = 401;

    public final static int E_SO_LOAD_FAILED = 402;

    public final static int E_T0_DATA_DELETE = 314;

    private static final int MAJOR_MASK = 0x1ff,
            MINOR_MASK = 0xfff,
            LINE_NUMBER_MASK = 0x3ff;

    public static String formatErrorCode(int errorCode) {
        int major, minor;
        // Ignores the line-number bits; for example 442368 (108 shifted left by 12) formats as
        // "108_0".
        minor = (errorCode) & MINOR_MASK;
        major = (errorCode >> 12) & MAJOR_MASK;
        return "" + major + "_" + minor;
    }

    public static boolean isTimeout(int ec) {
        if (ec == 0)
            return false;
        int major = (ec >> 12) & MAJOR_MASK;
        // True only when the major field equals E_TA_TIMEOUT, so build(E_TA_TIMEOUT) qualifies
        // while a bare 108 does not, because 108 sits in the minor bits.
        return major == E_TA_TIMEOUT;
    }

    public static boolean isEdgeTACrashedBefore(int ec) {
        if (ec == 0)
            return false;
        int major = (ec >> 12) & MAJOR_MASK;
        return major == E_TA_CRASHED_BEFORE;
    }

    public static String errorCodeToString(int errorCode) {
        String errorInfo;
        // Nonzero codes print all three fields; build(402) gives
        // "errorInfo:line=0,major=402,minor=0".
        if (errorCode == 0) {
            errorInfo = "OK";
        } else {
            int major, minor, lineNumber;
            minor = (errorCode) & MINOR_MASK;
            major = (errorCode >> 12) & MAJOR_MASK;
            lineNumber = (errorCode >> 21) & LINE_NUMBER_MASK;
            errorInfo = "errorInfo:line=" + lineNumber + ",major=" + major + ",minor=" + minor;
        }
        return errorInfo;
    }

    /**
     *  0~11位分别为错误码信息的次级错误码minor, 有4096个
     */
    public static int build(int ec) {
        int result = 0;
        if (ec < 0) {
            // negative codes keep all their bits, with the sign bit set
            result = 0x80000000 | ec;
        } else if (ec != 0) {
            // Only the low nine bits of a positive code survive: build(401) yields 401 << 12, but
            // build(512) yields 0, which reads as success.
            result = ((ec & MAJOR_MASK) << 12) & 0x7fffffff;
        }
        return result;
    }
}
