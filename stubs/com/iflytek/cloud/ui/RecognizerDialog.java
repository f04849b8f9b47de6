/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves. No speech
 * engine runs here: written from the project's calls only, it keeps the parameters it is given and
 * answers every recognition with the engine's "not available" error, so callers take their error
 * path.
 */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

/** The listening dialog: shows, and hands its listener the "not available" error. */
public class RecognizerDialog extends Dialog {
    private RecognizerDialogListener mListener;

    public RecognizerDialog(Context context, InitListener listener) {
        super(context);
        setTitle("语音识别");
        if (listener != null) {
            listener.onInit(0);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        super.show();
        if (mListener != null) {
            mListener.onError(new SpeechError(SpeechError.ERROR_ENGINE_NOT_AVAILABLE, "语音识别不可用"));
        }
    }
}
