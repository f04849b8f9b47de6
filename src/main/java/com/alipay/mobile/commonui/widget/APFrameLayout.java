/*
 * FrameLayout carrying the APViewInterface marker; every constructor forwards its arguments
 * unchanged to FrameLayout.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class APFrameLayout extends FrameLayout implements APViewInterface {

	public APFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public APFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public APFrameLayout(Context context) {
		super(context);
	}
}
