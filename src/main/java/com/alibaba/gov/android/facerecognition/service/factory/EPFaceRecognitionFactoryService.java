/*
 * Process-wide factory for face recognition. show opens a dialog for picking a recognition type
 * and reports the choice to a listener. getRecognitionService turns a type string into a service
 * through a helper.
 */
package com.alibaba.gov.android.facerecognition.service.factory;

import android.app.Activity;

import com.alibaba.gov.android.api.facerecognation.callback.OnItemSelectListener;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.facerecognition.ui.EPFaceRecognitionDialog;
import com.alibaba.gov.android.facerecognition.util.EPFaceRecognitionFactoryHelper;

public class EPFaceRecognitionFactoryService implements IEPFaceRecognitionFactoryService {

    private EPFaceRecognitionFactoryService() {
    }

    public static EPFaceRecognitionFactoryService getInstance() {
        return EPFaceRecognitionFactoryServiceHolder.sInstance;
    }

    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * instance; the private constructor keeps other instances from being made.
     */
    private static class EPFaceRecognitionFactoryServiceHolder {
        private static final EPFaceRecognitionFactoryService sInstance = new EPFaceRecognitionFactoryService();
    }

    @Override
    public void show(Activity activity, OnItemSelectListener listener) {
        EPFaceRecognitionDialog.Builder builder = new EPFaceRecognitionDialog.Builder(activity);
        // The chosen type arrives when the dialog is dismissed. A null listener is allowed, and
        // the choice is then dropped.
        builder.setOnDismissListener(new EPFaceRecognitionDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss(String faceType) {
                if (listener != null) {
                    listener.onItemSelected(faceType);
                }
            }
        });

        EPFaceRecognitionDialog dialog = builder.build();
        dialog.show();
    }

    @Override
    public IEPFaceRecognitionService getRecognitionService(String faceType) {
        return EPFaceRecognitionFactoryHelper.getFaceRecognitionService(faceType);
    }
}
