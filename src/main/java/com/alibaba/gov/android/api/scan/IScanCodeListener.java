/*
 * Receives the result of a code scan as one string.
 */
package com.alibaba.gov.android.api.scan;

/**
 * 扫码回调 类
 */
public interface IScanCodeListener {

    void onResult(String url);
}
