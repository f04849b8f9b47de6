/*
 * Declares a checked exception type that carries no message or cause of its own.
 */
package com.alibaba.gov.rpc.exception;

public class RpcException extends Exception{


    public RpcException() {
        super();
    }

}
