/*
 * Declares a single no-argument call that asks an implementation to upload logs.
 */
package com.alibaba.gov.android.api.log;

public interface IUploadLogService {

    void uploadLog();
}
