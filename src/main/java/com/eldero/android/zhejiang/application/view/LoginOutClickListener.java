/*
 * Click listener for the right-hand button of the logout dialog built by
 * MyAlertDialog.showLoginOutAlertDialog. It holds the UserBlf passed to that method, the
 * SharedPreferences named BaseConfig.APP_MSG opened in private mode, and the calling Activity, for
 * use by its native onClick.
 */
package com.eldero.android.zhejiang.application.view;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.application.model.blf.UserBlf;

/**
 * @Description 登陆退出按钮的执行事件 
 *
 */
final class LoginOutClickListener implements View.OnClickListener {
	UserBlf blf;
	SharedPreferences sharedPreferences;
	Activity activity;

	static {
		fixHelper.fixfunc(new int[]{8920, 8921});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	LoginOutClickListener(UserBlf blf, SharedPreferences sharedPreferences, Activity activity) {
		this.blf = blf;
		this.sharedPreferences = sharedPreferences;
		this.activity = activity;
	}
	@Override
	public native void onClick(View v);

}
