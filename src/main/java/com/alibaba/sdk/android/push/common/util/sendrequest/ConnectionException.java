/*
 * Checked exception for network connection failures that keeps a detail string alongside the
 * message returned by getMessage.
 */
package com.alibaba.sdk.android.push.common.util.sendrequest;

/** 代表网络连接发生异常 */
public class ConnectionException extends Exception {

    /** 异常详细信息 */
    private String detail;
    /** 错误码 */
    private int code = 1;

    public ConnectionException(String detail, String message) {
        super(message);
        this.detail = detail;
    }

    /** 获取异常详细信息 */
    public final String getDetail() {
        return this.detail;
    }
}
