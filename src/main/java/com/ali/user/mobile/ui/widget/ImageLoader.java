/*
 * Sets a placeholder drawable on the view, then passes the URL to the shared inside image loader,
 * which fetches the real image.
 */
package com.ali.user.mobile.ui.widget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ali.user.mobile.log.AliUserLog;

/**
 * 加载图片展示类
 *
 */
public class ImageLoader {
	/**
	 * 获取网络图片
	 * @param imageURL 图片地址	
	 * @param imageView 设置图片的控件
	 * @param imagShow 加载中显示的图片
	 */
	public static void download(final String imageURL, final ImageView imageView, final Drawable imagShow) {
        try{
            // The placeholder is set first, so the view shows something even if the load below
            // fails.
            imageView.setImageDrawable(imagShow);
            AliUserLog.d("ImageLoader", "call common ImageLoader");
            com.alipay.android.phone.inside.common.image.ImageLoader.ClipsInfo clipsInfo = new com.alipay.android.phone.inside.common.image.ImageLoader.ClipsInfo(); 
            com.alipay.android.phone.inside.common.image.ImageLoader.loadImage(imageView, imageURL, false, clipsInfo, null);
            AliUserLog.d("ImageLoader", "download");
        } catch(Throwable tr){
            AliUserLog.e("ImageLoader", "download image error", tr);
        }
    }
}
