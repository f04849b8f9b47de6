/*
 * ProgressBar carrying the APViewInterface marker; its constructors forward unchanged to
 * ProgressBar.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class APProgressBar extends ProgressBar implements APViewInterface {

	public APProgressBar(Context context) {
		super(context);
	}

	public APProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public APProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
