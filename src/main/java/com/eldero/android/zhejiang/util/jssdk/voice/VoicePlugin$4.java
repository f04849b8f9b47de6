/*
 * A Handler that carries a VoicePlugin and a CordovaInterface and processes messages in the native
 * handleMessage.
 */
package com.eldero.android.zhejiang.util.jssdk.voice;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

import org.apache.cordova.CordovaInterface;

class VoicePlugin$4 extends Handler {
	VoicePlugin voicePlugin;
	CordovaInterface cordova;

	static {
		fixHelper.fixfunc(new int[] { 6826, 6827 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * The implicit Handler() constructor binds to the calling thread's Looper and throws if that
	 * thread has none.
	 */
	VoicePlugin$4(VoicePlugin voicePlugin, CordovaInterface cordova)
	{
	}

	@Override
	public native void handleMessage(Message msg);
}
