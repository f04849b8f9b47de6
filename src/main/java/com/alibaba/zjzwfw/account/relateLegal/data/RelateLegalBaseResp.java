/*
 * Common error code, message and success flag for relate-legal responses.
 */
package com.alibaba.zjzwfw.account.relateLegal.data;

public class RelateLegalBaseResp {

    public String errorCode;
    public String errorMsg;
    public boolean success;
}
