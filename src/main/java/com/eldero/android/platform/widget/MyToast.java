package com.eldero.android.platform.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast for the whole app: a new message replaces the one still showing.
 */
public class MyToast {

	private static MyToast instance;
	private Toast toast;

	public static synchronized MyToast getInstance() {
		if (instance == null) {
			instance = new MyToast();
		}
		return instance;
	}

	public void showToast(int resId, Context context) {
		showToast(context.getString(resId), context);
	}

	public void showToast(String text, Context context) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		toast.show();
	}
}
