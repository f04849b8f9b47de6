package com.midanor.dtdataengine.info;

/**
 * The status part of any server response, read by TokenInterceptor to spot an expired token.
 */
public class HttpStatus {
    private int code;

    public int getCode() {
        return code;
    }
}
