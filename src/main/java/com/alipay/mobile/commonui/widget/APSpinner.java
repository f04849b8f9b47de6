/*
 * Spinner carrying the APViewInterface marker. The constructors forward unchanged, including those
 * taking the dialog or dropdown mode argument.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class APSpinner extends Spinner implements APViewInterface {

	public APSpinner(Context context) {
		super(context);
	}

	public APSpinner(Context context, int mode) {
		super(context, mode);
	}

	public APSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public APSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public APSpinner(Context context, AttributeSet attrs, int defStyle, int mode) {
	    super(context, attrs, defStyle, mode);
	}

}
