/*
 * Declares a callback that receives the integer open status passed to INetCardService.start.
 */
package com.alibaba.gov.android.api.external.netcard;

public interface OpenStatusCallback {

    void openStatus(int status);
}
