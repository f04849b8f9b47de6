/*
 * Click listener holding a TypeExhibitionH2H3ViewHolder, a Context and one data item, each fixed
 * at construction. The native onClick handles every click on the view it is set on.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.j2c.enhance.SoLoad371662184;

class TypeExhibitionH2H3ViewHolder$2 implements View.OnClickListener {
	TypeExhibitionH2H3ViewHolder$2(final TypeExhibitionH2H3ViewHolder holder, final Context context, final ExhibitionWithTypeInfo.DataBean dataBean) {
		this.this$0 = holder;
		this.val$context = context;
		this.val$dataBean = dataBean;
	}
	
	static {
		SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
				TypeExhibitionH2H3ViewHolder$2.class);
	}
	
	/**
	 * Native; the static block runs during class initialization, before any instance can receive a
	 * click.
	 */
	@Override
	public native void onClick(final View view);
	
	final TypeExhibitionH2H3ViewHolder this$0;
	
	final Context val$context;
	
	final ExhibitionWithTypeInfo.DataBean val$dataBean;
}
