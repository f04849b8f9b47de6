/*
 * Network callback tied to one UserPayBlf that also keeps an int pos given at construction. Its
 * onSuccess and onFail are native methods, and on first load its static block passes three ids to
 * fixHelper.fixfunc.
 */
package com.eldero.android.zhejiang.application.model.blf;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.eldero.android.platform.utils.httpRequest.NetRequestListener;

class UserPayBlfListener8 implements NetRequestListener {
	UserPayBlf userPayBlf;
	/**
	 * Set once in the constructor and never changed in Java, so each instance carries its own pos.
	 */
	int pos;

	static {
		fixHelper.fixfunc(new int[]{5997, 5998, 5999});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	UserPayBlfListener8(UserPayBlf userPayBlf, int pos) {
		this.userPayBlf = userPayBlf;
		this.pos = pos;
	}

	@Override
	public native void onSuccess(Bundle values, int requestCode);

	@Override
	public native void onFail(Bundle values, int requestCode);
}
