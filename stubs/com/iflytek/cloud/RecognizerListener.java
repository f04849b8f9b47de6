/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves. No speech
 * engine runs here: written from the project's calls only, it keeps the parameters it is given and
 * answers every recognition with the engine's "not available" error, so callers take their error
 * path.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
