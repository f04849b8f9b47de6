/*
 * Keeps one process-wide OCR callback in a static field; release sets it to null, and startOcr
 * opens the front-side guide screen.
 */
package com.alipay.face.verify.ocr;

import android.content.Context;
import android.content.Intent;

import com.alipay.face.ui.OcrGuideFrontActivity;

public class FinTechOcrFacade {
    public static OcrResultCallback ocrListener;

    public static void updateOcrCallback(OcrResultCallback ocrResultCallback){
        ocrListener = ocrResultCallback;
    }

    public static void release(){
        ocrListener = null;
    }

    /**
     * Expects an Activity context, since no new-task flag is added to the intent.
     */
    public static void startOcr(Context activityContext) {
        Intent intent = new Intent(activityContext, OcrGuideFrontActivity.class);
        activityContext.startActivity(intent);
    }
}
