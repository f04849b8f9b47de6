/*
 * Network callback tied to one UserPayBlf, whose onSuccess and onFail are native methods. On first
 * load, its static block passes three ids to fixHelper.fixfunc.
 */
package com.eldero.android.zhejiang.application.model.blf;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.eldero.android.platform.utils.httpRequest.NetRequestListener;

class UserPayBlfListener5 implements NetRequestListener {
	UserPayBlf userPayBlf;

	static {
		// The three ids match the count of the constructor plus the two callbacks.
		fixHelper.fixfunc(new int[]{6210, 6211, 6212});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	UserPayBlfListener5(UserPayBlf userPayBlf) {
		this.userPayBlf = userPayBlf;
	}

	@Override
	public native void onSuccess(Bundle values, int requestCode);

	@Override
	public native void onFail(Bundle values, int requestCode);
}
