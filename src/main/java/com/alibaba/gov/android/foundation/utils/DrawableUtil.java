/*
 * Looks up a drawable by its resource name in this app's own package and returns it through the
 * application's Resources.
 */
package com.alibaba.gov.android.foundation.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.alibaba.gov.android.foundation.ApplicationAgent;

/**
 * Drawable 相关工具类
 *
 */
public class DrawableUtil {
	
	/**
	 * 通过Drawable的名称获取Android中的Drawable对象
	 * @param drawableName	drawable名称
	 * @return
	 */
	public static Drawable getDrawableByName(String drawableName) {
		Resources ourResources = ApplicationAgent.getApplication().getResources();
		// getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then throws
		// Resources.NotFoundException rather than returning null.
		int resourceId = ourResources.getIdentifier(drawableName, "drawable", PackageInfoUtil.getPackageName());
		return ourResources.getDrawable(resourceId);
	}

}
