/*
 * Runs Alipay's AuthTask.auth on the stored info string for the given LoginActivity, then posts
 * the returned result string to that activity's handler as a message whose what is 37.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;

class AuthRunnable implements Runnable
{
	final LoginActivity activity ;
	final String payInfo;
	AuthRunnable(LoginActivity activity,String payInfo){
		this.activity = activity;
		this.payInfo = payInfo;
	}
	@Override
	public void run() {
		AuthTask authTask = new AuthTask(activity);
		String result = authTask.auth(payInfo);
		Message msg = new Message();
		msg.what = 37;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
