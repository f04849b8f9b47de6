package com.alibaba.gov.android.api.rpc.exception;

/**
 * A gateway call that could not be made; unchecked, since callers of getRpcProxy do not catch it.
 */
public class RpcException extends RuntimeException {

    public RpcException() {
        super();
    }
}
