/*
 * Click listener for the version check on AboutUs: it shows a waiting dialog and starts the check.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.view.View;

import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.materialdialogs.Theme;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.blf.CheckVersionBlf;

/**
 * 检查更新按钮的点击事件
 */
class AboutUsUpdateListener implements View.OnClickListener {
	final AboutUs aboutUs;
	AboutUsUpdateListener(AboutUs aboutUs) {
		this.aboutUs=aboutUs;
	}

	@Override
	public void onClick(View v) {

		// The indeterminate dialog is stored on the activity and passed to checkVersion with the
		// "about" tag; nothing in this class dismisses it.
		aboutUs.md = new MaterialDialog.Builder(aboutUs).theme(Theme.LIGHT)
				.content(R.string.please_wait).progress(true, 0)
				.progressIndeterminateStyle(false).show();
		CheckVersionBlf checkVersionBlf = new CheckVersionBlf(aboutUs);
		checkVersionBlf.checkVersion("about", aboutUs.md);

	}

}
