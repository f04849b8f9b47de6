/*
 * Checked exception that carries only a detail message.
 */
package com.alibaba.sdk.android.push.impl;

public class InvalidInputException extends Exception {
    public InvalidInputException(String detailMessage) {
        super(detailMessage);
    }

}
