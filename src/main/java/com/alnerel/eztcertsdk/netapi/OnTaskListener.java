package com.alnerel.eztcertsdk.netapi;

/** Hears the answer of a certificate-service task. */
public interface OnTaskListener {
    void taskExecuteRes(HttpResponseBase httpResponse);
}
