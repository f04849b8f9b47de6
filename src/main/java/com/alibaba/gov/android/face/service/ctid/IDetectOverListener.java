/*
 * Callback receiving a liveness detection's integer result code and captured bitmap.
 */
package com.alibaba.gov.android.face.service.ctid;

import android.graphics.Bitmap;

public interface IDetectOverListener {
    void onDetectResult(int resultCode , Bitmap resultBitmap);
}
