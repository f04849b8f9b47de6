/*
 * Callback that receives one boolean result from opening the certificate page.
 */
package com.alibaba.gov.android.external.certid.service;

public interface IOpenCertPageCallback {

    void onResult(boolean success);

}
