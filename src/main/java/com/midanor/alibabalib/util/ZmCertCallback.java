/*
 * Single callback reporting a certification outcome as success and cancel flags plus a result
 * string.
 */
package com.midanor.alibabalib.util;

public interface ZmCertCallback {
    void onResult(boolean certSuccess, boolean isCancel, String result);
}
