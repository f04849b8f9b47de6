package com.melvinix.securecore.utils;

import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.returnData;

/** Reads the collaborating server's reply header. */
public class HttpInfo {
    /**
     * SAR_SERVERCOMMERR when the reply or its header or error code is missing, the matching
     * server-side code (0x0A002000 to 0x0A00210F, written in decimal or as 0x hex) when the header
     * names one, and SAR_OK otherwise: the business result in ErrorCode ("0" or not) is then left
     * to the caller.
     */
    public static ResultCode parseHttpErrorCode(returnData reply) {
        if (reply == null || reply.getMessage_header() == null || reply.getMessage_header().getErrorCode() == null) {
            return ResultCode.SAR_SERVERCOMMERR;
        }
        String code = reply.getMessage_header().getErrorCode().trim();
        long value;
        try {
            value = code.startsWith("0x") || code.startsWith("0X") ? Long.parseLong(code.substring(2), 16) : Long.parseLong(code);
        } catch (NumberFormatException e) {
            return ResultCode.SAR_SERVERCOMMERR;
        }
        if (value >= 0x0A002000L && value <= 0x0A00210FL) {
            for (ResultCode rc : ResultCode.values()) {
                if (rc.value() == value) {
                    return rc;
                }
            }
            return ResultCode.SAR_SERVERUNKNOWNERROR;
        }
        return ResultCode.SAR_OK;
    }
}
