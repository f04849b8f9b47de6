/*
 * Declares a callback that receives a verification result as string key-value pairs.
 */
package com.alibaba.gov.android.api.face.recognition;

import java.util.Map;

public interface  IFaceRecognitionCallback {
    void onRecognitionResult(Map<String, String> params);
}
