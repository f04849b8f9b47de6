/*
 * Holds a response's success flag and its untyped data payload.
 */
package com.alibaba.android.tesseract.core.request.mgop;

public class MgopRequestResult {

    public boolean success;
    public Object  data;
}
