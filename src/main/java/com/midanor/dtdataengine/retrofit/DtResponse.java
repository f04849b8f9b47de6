package com.midanor.dtdataengine.retrofit;

/**
 * The server's response envelope, unwrapped by DtCall.process: the payload under "data" is
 * delivered only when "success" is true.
 */
public class DtResponse<T> {
    private boolean success;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
