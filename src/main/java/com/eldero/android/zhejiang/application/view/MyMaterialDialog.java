/*
 * Builds and shows in one call a light-themed MaterialDialog with the given text as its content
 * and an indeterminate progress indicator. The dialog is returned so the caller can dismiss it.
 */
package com.eldero.android.zhejiang.application.view;

import android.app.Activity;

import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.materialdialogs.Theme;

public class MyMaterialDialog {
	
	public static MaterialDialog showMaterialDialog (Activity activity, String title) {
		MaterialDialog md = new MaterialDialog.Builder(activity)
		                                      .theme(Theme.LIGHT)
		                                      .content(title)
		                                      .progress(true, 0)
				                              .cancelable(false)           //监听返回键
				                              .progressIndeterminateStyle(false)
		                                      .show();
		return md;
	}

}
