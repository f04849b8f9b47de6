/*
 * Message-only throwable extending Throwable directly, so catch (Exception) will not catch it.
 */
package com.alibaba.sdk.android.push.impl;

public class IllegalKeyException extends Throwable {
    public IllegalKeyException(String detailMessage) {
        super(detailMessage);
    }
}
