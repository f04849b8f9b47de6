/*
 * Plain result holder: untyped display data plus a success flag.
 */
package com.alibaba.gov.pbk.search.rpc.shadingword;

public class Response {
    /**
     * 呈现的数据
     */
    public Object data;
    /**
     * 是否成功
     */
    public boolean success;
}
