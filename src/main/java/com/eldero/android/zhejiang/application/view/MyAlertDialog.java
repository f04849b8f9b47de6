/*
 * Static helpers that build and show custom-layout AlertDialogs: a one-button check dialog and a
 * two-button logout dialog. Each inflates its layout, fills the title, message and button texts,
 * and wires button listeners that hold the dialog or the logout state. Each makes the dialog
 * cancelable by the back key but not by touches outside it. The custom view and the window
 * animation are set only after show(), because the dialog installs its own content when first
 * shown and would replace an earlier view.
 */
package com.eldero.android.zhejiang.application.view;

import a.does.not.Exists2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.blf.UserBlf;
import com.eldero.android.zhejiang.config.BaseConfig;

public class MyAlertDialog {

	static {
		fixHelper.fixfunc(new int[]{2246, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/**
	 * check提示窗口
	 * 
	 * @param activity
	 * @param title
	 * @param message
	 * @param btn
	 */
	public static void showCheckAlertDialog(Activity activity, String title,
										   String message, String btn) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// The dialog is created before the listeners so the dismiss listener can hold it.
		AlertDialog dialog = builder.create();
		// A null parent means the root's XML layout params are not applied.
		View view = LayoutInflater.from(activity).inflate(R.layout.zj_check_hint, null);
		// The title id comes from the com.welmevex R class, while the other ids come from the app's
		// own R class.
		TextView tv_title = (TextView) view.findViewById(com.welmevex.R.id.title);
		TextView tv_message = (TextView) view.findViewById(R.id.message);
		TextView tv_btn = (TextView) view.findViewById(R.id.btn);
		tv_title.setText(title);
		tv_message.setText(message);
		tv_btn.setText(btn);
		tv_btn.setOnClickListener(new CheckDismissClickListener(dialog));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		// Showing a dialog over a finishing activity can fail with a window error, so in that case
		// nothing is shown.
		if (!activity.isFinishing()) {
			dialog.show();
			dialog.getWindow().setContentView(view);
			dialog.getWindow().setWindowAnimations(R.style.GeneralDialogAnimation);
		}
	}
	
	/**
	 * 退出登录窗口 
	 * @param activity
	 * @param title  标题 
	 * @param message  文字信息 
	 * @param btn1   左边btn
	 * @param btn2   右边btn
	 * @param blf  model对象
	 */
	public static void showLoginOutAlertDialog(Activity activity, String title,
											  String message, String btn1, String btn2, UserBlf blf) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Mode 0 is MODE_PRIVATE; these preferences are handed to the confirm listener.
		SharedPreferences sharedPreferences = activity.getSharedPreferences(BaseConfig.APP_MSG, 0);
		AlertDialog dialog = builder.create();
		View view = LayoutInflater.from(activity).inflate(R.layout.zj_login_out_hint, null);
		TextView tv_title = (TextView) view.findViewById(com.welmevex.R.id.title);
		TextView tv_message = (TextView) view.findViewById(R.id.message);
		TextView tv_btn1 = (TextView) view.findViewById(R.id.btn1);
		TextView tv_btn2 = (TextView) view.findViewById(R.id.btn2);
		tv_title.setText(title);
		tv_message.setText(message);
		tv_btn1.setText(btn1);
		tv_btn2.setText(btn2);
		tv_btn1.setOnClickListener(new LoginOutDismissClickListener(dialog));
		tv_btn2.setOnClickListener(new LoginOutClickListener(blf, sharedPreferences, activity));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		// Unlike the check dialog there is no isFinishing guard here, so callers must call this
		// only while the activity is alive.
		dialog.show();
		dialog.getWindow().setContentView(view);
		dialog.getWindow().setWindowAnimations(R.style.GeneralDialogAnimation);
	}
	
}
