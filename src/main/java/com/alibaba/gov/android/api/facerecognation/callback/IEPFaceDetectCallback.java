/*
 * Declares the success, cancel and failure outcomes of face detection, each carrying
 * string-to-string pairs.
 */
package com.alibaba.gov.android.api.facerecognation.callback;

import java.util.Map;

public interface IEPFaceDetectCallback {

    void onSuccess(Map<String, String> params);

    void onCancel(Map<String, String> params);

    void onFail(Map<String, String> params);
}
