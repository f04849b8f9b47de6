/*
 * Glide bitmap target that pairs one TypeExhibitionH2H3ViewHolder with one data item, both stored
 * in final fields. Glide calls onResourceReady when the bitmap is ready, and that native method
 * uses the stored pair.
 */
package com.midanor.dtview.holder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.j2c.enhance.SoLoad371662184;

class TypeExhibitionH2H3ViewHolder$3 extends SimpleTarget<Bitmap> {
	TypeExhibitionH2H3ViewHolder$3(final TypeExhibitionH2H3ViewHolder holder, final ExhibitionWithTypeInfo.DataBean dataBean) {
		super();
		this.this$0 = holder;
		this.val$dataBean = dataBean;
	}
	
	static {
		SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
				TypeExhibitionH2H3ViewHolder$3.class);
	}
	
	/**
	 * Native; its signature must match the binding set up in the static block, and Glide may pass
	 * a null transition.
	 */
	@Override
	public native void onResourceReady(@NonNull final Bitmap resource, @Nullable final Transition<? super Bitmap> transition);
	
	final TypeExhibitionH2H3ViewHolder this$0;
	
	final ExhibitionWithTypeInfo.DataBean val$dataBean;
}
