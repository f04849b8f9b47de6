/*
 * Click listener that HelpGuidAdapter sets on the start image of its last guide page. It keeps
 * only the adapter, and onClick is native.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class HelpGuidAdapter$2 implements View.OnClickListener {
	HelpGuidAdapter this$0;

	static {
		// 由 fixHelper 注册本地方法的实现
		fixHelper.fixfunc(new int[]{5766, 5767});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	HelpGuidAdapter$2(HelpGuidAdapter adapter) {
		this.this$0 = adapter;
	}

	@Override
	public native void onClick(View v);
}
