/*
 * Declares a callback that receives initialisation results as string key-value pairs.
 */
package com.alibaba.gov.android.api.face.recognition;

import java.util.Map;

public interface IFaceRecognitionInitCallback {
    void onInitCallback(Map<String, String> params);
}
