/*
 * Universal Image Loader callback tied to one InfolistBannerAdapter; only onLoadingComplete is
 * overridden, with a native body, so the other loading events keep the inherited
 * SimpleImageLoadingListener behaviour.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class BannerImageListener extends SimpleImageLoadingListener {
	InfolistBannerAdapter outer;

	static {
		fixHelper.fixfunc(new int[]{10650, 10651});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	BannerImageListener(InfolistBannerAdapter outer){
		this.outer = outer;
	}
	@Override
	native public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);
}
