/*
 * RadioGroup carrying the APViewInterface marker, with plain forwarding constructors.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class APRadioGroup extends RadioGroup implements APViewInterface {

	public APRadioGroup(Context context) {
		super(context);
	}

	public APRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
