/*
 * Declares showing a service chooser on an Activity that reports through OnItemSelectListener. It
 * also declares looking up an IEPFaceRecognitionService by a type string.
 */
package com.alibaba.gov.android.api.facerecognation.factory;

import android.app.Activity;

import com.alibaba.gov.android.api.facerecognation.callback.OnItemSelectListener;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;

public interface IEPFaceRecognitionFactoryService {

    void show(Activity activity, OnItemSelectListener listener);

    IEPFaceRecognitionService getRecognitionService(String type);
}
