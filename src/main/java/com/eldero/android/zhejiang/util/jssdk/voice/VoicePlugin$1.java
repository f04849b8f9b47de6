/*
 * Adapts AudioRecoderDialog.RecorderCallback for a VoicePlugin, so the dialog reports a
 * recording's location through the native getAudioUrl.
 */
package com.eldero.android.zhejiang.util.jssdk.voice;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.platform.thirdgit.audioRecoder.AudioRecoderDialog;

class VoicePlugin$1 implements AudioRecoderDialog.RecorderCallback {
	VoicePlugin voicePlugin;

	static {
		// Runs once when the class is first initialized.
		fixHelper.fixfunc(new int[] { 7200, 7201 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	VoicePlugin$1(VoicePlugin voicePlugin)
	{
	}

    @Override
    public native void getAudioUrl(String audioUrl);

}
