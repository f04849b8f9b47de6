/*
 * Response of getHomeData, holding a success flag and an untyped data payload that callers must
 * cast or parse.
 */
package com.alibaba.gov.home.rpc;

public class HomeResult {
    public boolean success;
    public Object data;
}
