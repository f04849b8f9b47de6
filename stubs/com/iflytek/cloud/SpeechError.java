/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves. No speech
 * engine runs here: written from the project's calls only, it keeps the parameters it is given and
 * answers every recognition with the engine's "not available" error, so callers take their error
 * path.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /** The engine's code for "no recognition engine available". */
    public static final int ERROR_ENGINE_NOT_AVAILABLE = 21001;
    private final int mCode;
    private final String mDescription;

    public SpeechError(int code, String description) {
        super(description);
        mCode = code;
        mDescription = description;
    }

    public int getErrorCode() {
        return mCode;
    }

    public String getErrorDescription() {
        return mDescription;
    }

    /** The description, followed by the code when asked for. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? mDescription + "(错误码:" + mCode + ")" : mDescription;
    }
}
