/*
 * Checked throwable that carries only a message and extends Throwable directly.
 */
package cn.galtatix.verification.util;

public class UnHandleJsonException extends Throwable {

    public UnHandleJsonException(String message) {
        super(message);
    }
}
