/*
 * Declares starting verification with a FaceRecognitionInitParam and a result callback, and
 * stopping it.
 */
package com.alibaba.gov.android.api.face.recognition;

import android.app.Activity;

public interface IFaceRecognitionService {

    void verify(Activity activity, FaceRecognitionInitParam params, IFaceRecognitionCallback callback);

    void stop();
}
