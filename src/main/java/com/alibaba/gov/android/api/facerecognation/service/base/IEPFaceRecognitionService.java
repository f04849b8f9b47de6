/*
 * Declares three face operations, detection, capture and recognition, each taking a Context and an
 * Object-valued parameter map. Capture reports Object-valued maps to its callback, while detection
 * and recognition report string maps. Implementations must therefore convert results to strings
 * for two of the operations but not for capture.
 */
package com.alibaba.gov.android.api.facerecognation.service.base;

import android.content.Context;

import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceCaptureCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceDetectCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;

import java.util.Map;

public interface IEPFaceRecognitionService {

    void faceDetect(Context ctx, Map<String, Object> params, IEPFaceDetectCallback callback);

    void faceCapture(Context ctx, Map<String, Object> params, IEPFaceCaptureCallback callback);

    void faceRecognition(Context ctx, Map<String, Object> params, IEPFaceRecognitionCallback callback);

}
