/*
 * A Handler that holds a reference to an UploadPlugin and processes each message in its native
 * handleMessage.
 */
package com.eldero.android.zhejiang.util.jssdk.upload;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class UploadPlugin$1 extends Handler {
	UploadPlugin uploadPlugin;

	static {
		fixHelper.fixfunc(new int[] { 7972, 7973 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * The implicit super() uses Handler's no-argument constructor, which binds to the calling
	 * thread's Looper and throws if that thread has none.
	 */
	UploadPlugin$1(UploadPlugin uploadPlugin)
	{
	}

	@Override
	public native void handleMessage(Message msg);
}
