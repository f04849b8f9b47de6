/*
 * Receives an OCR outcome: onSuccess gets OCRInfo, while onError and onServerError each get a code
 * and message.
 */
package com.alipay.face.ui;

import com.alipay.face.network.model.OCRInfo;

/**
 * @description 身份证识别内部回调
 */
public interface  ZimOcrIdentifyCallback {

    void onSuccess(OCRInfo ocrInfo);

    void onError(String errorCode, String message);

    void onServerError(String errorCode, String message);
}
