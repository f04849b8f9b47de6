/*
 * Declares showing a chooser of recognition services on an Activity, and looking up an
 * IFaceRecognitionService by name.
 */
package com.alibaba.gov.android.api.face.recognition;

import android.app.Activity;

public interface  IFaceRecognitionFactoryService {

    void show(Activity activity, OnFaceRecognitionItemSelectListener listener);

    IFaceRecognitionService getRecognitionService(String name);
}
