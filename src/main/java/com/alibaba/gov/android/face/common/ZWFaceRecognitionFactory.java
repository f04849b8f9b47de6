/*
 * Process-wide singleton that shows a bottom dialog for choosing a face recognition type, passes
 * the chosen type to a listener, and maps a type string to a recognition service through a helper.
 */
package com.alibaba.gov.android.face.common;

import android.app.Activity;

import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionService;
import com.alibaba.gov.android.api.face.recognition.OnFaceRecognitionItemSelectListener;
import com.alibaba.gov.android.face.common.uikit.FaceRecognitionFactoryDialog;
import com.alibaba.gov.android.face.common.util.FaceRecognitionFactoryHelper;

/**
 * 人脸
 *
 */
public class ZWFaceRecognitionFactory implements IFaceRecognitionFactoryService {

    private ZWFaceRecognitionFactory() {

    }

    public static ZWFaceRecognitionFactory getInstance() {
        return ZWFaceRecognitionFactoryHolder.sInstance;
    }

    @Override
    public void show(Activity activity, final OnFaceRecognitionItemSelectListener listener) {
        FaceRecognitionFactoryDialog.Builder builder = new FaceRecognitionFactoryDialog.Builder(activity);
        // Fires on every dismissal; the type is null when the dialog closes without an item being
        // tapped.
        builder.setOnDismissListener(new FaceRecognitionFactoryDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss(String type) {
                if (listener != null) {
                    listener.onItemSelected(type);
                }
            }
        });

        FaceRecognitionFactoryDialog dialog = builder.build();
        dialog.show();
    }

    @Override
    public IFaceRecognitionService getRecognitionService(String type) {
        // A new helper is made on each call; no service is cached here.
        FaceRecognitionFactoryHelper helper = new FaceRecognitionFactoryHelper();
        return helper.getFaceRecognitionService(type);
    }

    /**
     * Loaded on the first getInstance call, so the JVM creates the instance lazily and exactly
     * once.
     */
    private static class ZWFaceRecognitionFactoryHolder {
        private static final ZWFaceRecognitionFactory sInstance = new ZWFaceRecognitionFactory();
    }
}
