/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.midanor.alibabalib.util;

public class AlipayAuthException extends RuntimeException {

    public AlipayAuthException(String message) {
        super(message);
    }
}
