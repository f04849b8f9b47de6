package com.eldero.android.zhejiang.application.control.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.zhejiang.base.BaseActivity;

/** Hands a screen's messages (a platform's bind result) to the screen's handleMessage. */
class MyHandler extends Handler {

	private final BaseActivity activity;

	MyHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.handleMessage(msg);
	}
}
