/*
 * Callback that receives one boolean result from activating a certificate through a scanned code.
 */
package com.alibaba.gov.android.external.certid.service;

public interface IQrLoginCallback {

    void onResult(boolean success);

}
