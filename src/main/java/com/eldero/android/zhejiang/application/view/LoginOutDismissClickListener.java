/*
 * Click listener that showLoginOutAlertDialog attaches to the left-hand button of the logout
 * dialog. It keeps that dialog for its native onClick.
 */
package com.eldero.android.zhejiang.application.view;

import a.does.not.Exists0;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * @Description 登陆退出按钮的关闭事件 
 *
 */
final class LoginOutDismissClickListener implements View.OnClickListener {
	AlertDialog dialog;

	static {
		fixHelper.fixfunc(new int[]{8880, 8881});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	LoginOutDismissClickListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public native void onClick(View v);

}
