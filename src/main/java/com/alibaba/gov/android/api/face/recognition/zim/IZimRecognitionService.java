/*
 * Extends IFaceRecognitionService with a direct verification that takes a user name and ID card
 * number as plain strings instead of a FaceRecognitionInitParam. It reports through the same
 * string-map IFaceRecognitionCallback.
 */
package com.alibaba.gov.android.api.face.recognition.zim;

import android.app.Activity;

import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionCallback;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionService;

public interface IZimRecognitionService extends IFaceRecognitionService {

    void verifyDirectly(Activity activity, String userName, String idCard, IFaceRecognitionCallback callback);
}
