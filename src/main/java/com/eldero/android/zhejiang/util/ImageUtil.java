/*
 * Loads an image from a URL into an ImageView by delegating to the platform ImageLoadUtil with a
 * Universal Image Loader listener whose completion callback does nothing.
 */
package com.eldero.android.zhejiang.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.eldero.android.platform.utils.ImageLoadUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageUtil {
	/**
	 * 加载图像
	 */
	public static void loadImage(final ImageView imageView, String imageUrl) {
		ImageLoadUtil.loadNetImage(imageUrl,imageView,new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			}
		});

	}
}
