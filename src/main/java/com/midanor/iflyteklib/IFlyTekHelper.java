/*
 * Keeps one lazily created instance in a nested holder class, built on the first getInstance call,
 * and offers a static call that sets up the iFlytek speech SDK with the given app id.
 */
package com.midanor.iflyteklib;

import android.content.Context;

import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;

public final class IFlyTekHelper {

    private SpeechRecognizer mIat;
    private SpeechSynthesizer mTts;

    private static class Holder {
        private static final IFlyTekHelper INSTANCE = new IFlyTekHelper();
    }

    public static IFlyTekHelper getInstance() {
        return Holder.INSTANCE;
    }

    private IFlyTekHelper() {

    }

    public static void initConfig(Context context, String appId) {
        SpeechUtility.createUtility(context, "appid=" + appId);
    }


}
