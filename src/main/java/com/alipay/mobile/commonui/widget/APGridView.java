/*
 * GridView carrying the APViewInterface marker. Its item-click listeners pass through
 * APViewEventHelper before registration.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.GridView;

public class APGridView extends GridView implements APViewInterface {

	public APGridView(Context context) {
		super(context);
	}

	public APGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public APGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Code calling this setter never registers the raw listener directly; GridView stores only the
	 * wrapped result.
	 */
	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		super.setOnItemClickListener(APViewEventHelper.wrapItemClickListener(l));
	}
	
}
