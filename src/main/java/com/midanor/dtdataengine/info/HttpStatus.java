package com.midanor.dtdataengine.info;

import com.google.gson.annotations.SerializedName;

/**
 * The status part of any server response, read by TokenInterceptor to spot an expired token: the
 * envelope's resultCode (3 or 20), the field every response bean of the data layer reads.
 */
public class HttpStatus {
    @SerializedName("resultCode")
    private int code;

    public int getCode() {
        return code;
    }
}
