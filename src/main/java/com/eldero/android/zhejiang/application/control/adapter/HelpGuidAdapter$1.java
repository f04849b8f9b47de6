/*
 * Image load listener that HelpGuidAdapter passes for the image on its last guide page. It keeps
 * the adapter and the target ImageView, and its completion callback is native, registered through
 * fixHelper when the class loads.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class HelpGuidAdapter$1 extends SimpleImageLoadingListener {
	HelpGuidAdapter this$0;
	ImageView val$imageView;

	static {
		// 由 fixHelper 注册本地方法的实现
		fixHelper.fixfunc(new int[]{4677, 4678});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	HelpGuidAdapter$1(HelpGuidAdapter adapter, ImageView imageView) {
		this.this$0 = adapter;
		this.val$imageView = imageView;
	}

	@Override
	public native void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);
}
