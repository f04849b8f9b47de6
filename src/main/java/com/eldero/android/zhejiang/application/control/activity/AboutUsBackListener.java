/*
 * Click listener that closes the AboutUs activity it was built with when back is tapped.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.view.View;

/**
 * AboutUs中Back按钮的点击事件监听
 */
class AboutUsBackListener implements View.OnClickListener {
	final AboutUs aboutUs ;
	AboutUsBackListener(AboutUs aboutUs) {
		this.aboutUs=aboutUs;
	}

	@Override
	public void onClick(View v) {
		/** 结束当前类 */
		aboutUs.finish();

	}

}
