/*
 * Click handler for one banner page: each instance keeps the owning InfolistBannerAdapter, the
 * PageInfoEntity shown and an image URL, and the native onClick reads them from these fields.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.application.model.entity.PageInfoEntity;

class BannerClickListener implements View.OnClickListener{
	InfolistBannerAdapter outer;
	PageInfoEntity cardInfoEntity;
	String imageurl;

	static {
		// Runs once, when the class is initialized, before any constructor or onClick call.
		fixHelper.fixfunc(new int[]{10620, 10621});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	BannerClickListener(InfolistBannerAdapter outer, PageInfoEntity cardInfoEntity, String imageurl){
		this.outer = outer;
		this.cardInfoEntity = cardInfoEntity;
		this.imageurl = imageurl;
	}
	 
	@Override
	native public void onClick(View view);
}
