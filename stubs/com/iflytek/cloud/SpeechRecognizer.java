/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves. No speech
 * engine runs here: written from the project's calls only, it keeps the parameters it is given and
 * answers every recognition with the engine's "not available" error, so callers take their error
 * path.
 */
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Map<String, String> mParams = new HashMap<>();

    private SpeechRecognizer() {
    }

    /** Creates the recognizer and reports its init result (0) to the listener. */
    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            mParams.remove(key);
        } else {
            mParams.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return mParams.get(key);
    }

    /** No engine: the listener gets the "not available" error, and its code is returned. */
    public int startListening(RecognizerListener listener) {
        SpeechError error = new SpeechError(SpeechError.ERROR_ENGINE_NOT_AVAILABLE, "语音识别不可用");
        if (listener != null) {
            listener.onError(error);
        }
        return error.getErrorCode();
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public boolean isListening() {
        return false;
    }

    public boolean destroy() {
        return true;
    }
}
