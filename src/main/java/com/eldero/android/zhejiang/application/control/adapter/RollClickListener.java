/*
 * Click handler tied to one PageInfoEntity of an InfolistRollAdapter; it stores both references
 * and leaves the click behaviour to its native onClick. Unlike BannerClickListener, it carries no
 * image URL.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.application.model.entity.PageInfoEntity;

class RollClickListener implements View.OnClickListener{
	InfolistRollAdapter outer;
	PageInfoEntity cardInfoEntity;

	static {
		fixHelper.fixfunc(new int[]{7988, 7989});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	RollClickListener(InfolistRollAdapter outer, PageInfoEntity cardInfoEntity){
		this.outer = outer;
		this.cardInfoEntity = cardInfoEntity;
	}
	
	@Override
	native public void onClick(View view);
}
