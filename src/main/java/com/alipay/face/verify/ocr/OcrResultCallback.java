/*
 * Callback contract the host implements for the OCR flow: it provides a business id, an executor
 * and a face-verification activity class, and receives name, uid and front and back image bytes.
 */
package com.alipay.face.verify.ocr;

import android.app.Activity;

import java.util.concurrent.ExecutorService;

public interface OcrResultCallback {
    String getBizId();
    void updateOcrInfo(String name, String uid);
    void updateFrontBitmap(byte[] bitmapBytes);
    void updateBackBitmap(byte[] bitmapBytes);
    void sendResAndExit(String bizId);
    ExecutorService getExecutorService();
    void init();
    Class<? extends Activity> getFaceVerifyClazz();
}
