/*
 * Result of getHotWords: a success flag and an untyped data payload.
 */
package com.alibaba.gov.android.licensecenter.rpc.apimodle;

public class Response {
    public boolean success;

    public Object data;
}
