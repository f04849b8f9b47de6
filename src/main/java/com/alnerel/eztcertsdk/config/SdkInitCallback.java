/*
 * Receives the outcome of EZTOptionApi.initSecurecore, carrying a message on both success and
 * failure.
 */
package com.alnerel.eztcertsdk.config;

public interface SdkInitCallback {
    void initSuccess(String msg);

    void initFail(String msg);



}
