/*
 * RadioButton carrying the APViewInterface marker; its constructors forward unchanged to
 * RadioButton.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class APRadioButton extends RadioButton implements APViewInterface {

	public APRadioButton(Context context) {
		super(context);
	}

	public APRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public APRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
