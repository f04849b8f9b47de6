/*
 * ToggleButton carrying the APViewInterface marker; its constructors forward unchanged to
 * ToggleButton.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class APToggleButton extends ToggleButton implements APViewInterface {

	public APToggleButton(Context context) {
		super(context);
	}

	public APToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public APToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
