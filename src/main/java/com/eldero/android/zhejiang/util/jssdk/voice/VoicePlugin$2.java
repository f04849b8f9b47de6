/*
 * A MediaPlayer.OnPreparedListener tied to a VoicePlugin. MediaPlayer calls onPrepared once
 * asynchronous preparation has finished, which is the point at which playback may start.
 */
package com.eldero.android.zhejiang.util.jssdk.voice;

import a.does.not.Exists0;

import android.media.MediaPlayer;
import android.os.Build;

import com.ali.fixHelper;

class VoicePlugin$2 implements MediaPlayer.OnPreparedListener {
	VoicePlugin voicePlugin;

	static {
		fixHelper.fixfunc(new int[] { 6947, 6948 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	VoicePlugin$2(VoicePlugin voicePlugin)
	{
	}

	@Override
	public native void onPrepared(MediaPlayer mp);
}
