/*
 * Holds the four gateway response header values memo, rs, tips and trace, read from either an
 * OkHttp Headers object or a plain string map, and judges success by comparing rs with the success
 * code. Both parse methods return a new instance; with null input every field stays null.
 */
package com.alibaba.gov.rpc.entity;

import android.support.annotation.NonNull;

import java.util.Map;

import okhttp3.Headers;

public class RpcResponseHeader {

    private static final String RESULT_STATUS_SUCCESS = "1000";     //success

    public String memo;
    public String rs;
    public String tips;
    public String trace;

    @NonNull
    public static RpcResponseHeader parseHeader(Headers headerParams) {
        RpcResponseHeader header = new RpcResponseHeader();
        if (headerParams != null) {
            header.memo = headerParams.get("memo");
            header.rs = headerParams.get("rs");
            header.tips = headerParams.get("tips");
            header.trace = headerParams.get("trace");
        }
        return header;
    }

    @NonNull
    public static RpcResponseHeader parseHeader(Map<String, String> headerParams) {
        RpcResponseHeader header = new RpcResponseHeader();
        if (headerParams != null) {
            header.memo = headerParams.get("memo");
            header.rs = headerParams.get("rs");
            header.tips = headerParams.get("tips");
            header.trace = headerParams.get("trace");
        }
        return header;
    }

    /**
     * A null rs, from null input or a missing header, counts as unsuccessful because equals is
     * called on the constant rather than on rs.
     */
    public boolean isSuccessful() {
        return RESULT_STATUS_SUCCESS.equals(rs);
    }
}
