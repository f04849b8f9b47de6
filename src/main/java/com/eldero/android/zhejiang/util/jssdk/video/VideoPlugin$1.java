/*
 * A Handler that keeps a VideoPlugin and a CordovaInterface and handles messages in its native
 * handleMessage. That method runs on the thread of the Looper the handler was bound to.
 */
package com.eldero.android.zhejiang.util.jssdk.video;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

import org.apache.cordova.CordovaInterface;

class VideoPlugin$1 extends Handler {
	VideoPlugin videoPlugin;
	CordovaInterface cordova;

	static {
		fixHelper.fixfunc(new int[] { 8422, 8423 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * The implicit Handler() constructor binds to the calling thread's Looper and throws if that
	 * thread has none.
	 */
	VideoPlugin$1(VideoPlugin videoPlugin, CordovaInterface cordova)
	{
	}

	@Override
	public native void handleMessage(Message msg);
}
