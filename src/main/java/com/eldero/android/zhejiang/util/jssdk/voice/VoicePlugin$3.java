/*
 * A MediaPlayer.OnCompletionListener tied to a VoicePlugin. MediaPlayer calls the native
 * onCompletion when playback reaches the end of the source and looping is off.
 */
package com.eldero.android.zhejiang.util.jssdk.voice;

import a.does.not.Exists0;

import android.media.MediaPlayer;
import android.os.Build;

import com.ali.fixHelper;

class VoicePlugin$3 implements MediaPlayer.OnCompletionListener {
	VoicePlugin voicePlugin;

	static {
		fixHelper.fixfunc(new int[] { 7085, 7086 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	VoicePlugin$3(VoicePlugin voicePlugin)
	{
	}

	@Override
	public native void onCompletion(MediaPlayer mp);
}
