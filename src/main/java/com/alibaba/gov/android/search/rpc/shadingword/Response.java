/*
 * Response model holding a success flag and an untyped data payload.
 */
package com.alibaba.gov.android.search.rpc.shadingword;

public class Response {

    public boolean success;
    public Object data;
}
