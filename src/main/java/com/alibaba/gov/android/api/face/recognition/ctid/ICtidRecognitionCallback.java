/*
 * Declares a failure callback with a string and a success callback that delivers a Bitmap result.
 */
package com.alibaba.gov.android.api.face.recognition.ctid;

import android.graphics.Bitmap;

public interface ICtidRecognitionCallback {

    void onFail(String params);

    void onResult(Bitmap result);
}
