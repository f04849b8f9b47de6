/*
 * Declares the success, cancel and failure outcomes of a face capture, each carrying an
 * Object-valued map.
 */
package com.alibaba.gov.android.api.facerecognation.callback;

import java.util.Map;

public interface IEPFaceCaptureCallback {

    void onSuccess(Map<String, Object> params);

    void onCancel(Map<String, Object> params);

    void onFail(Map<String, Object> params);
}
