/*
 * Click listener that keeps the AlertDialog built by MyAlertDialog.showCheckAlertDialog, which
 * attaches it to that dialog's single button. Its onClick is native.
 */
package com.eldero.android.zhejiang.application.view;

import a.does.not.Exists0;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * @Description check窗口按钮的关闭事件 
 *
 */
final class CheckDismissClickListener implements View.OnClickListener {
	AlertDialog dialog;

	static {
		fixHelper.fixfunc(new int[]{8801, 8802});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	CheckDismissClickListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public native void onClick(View v);
}
