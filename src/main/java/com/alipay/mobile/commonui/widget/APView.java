/*
 * Plain View carrying the APViewInterface marker; each constructor forwards unchanged.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class APView extends View implements APViewInterface {

	public APView(Context context) {
		super(context);
	}

	public APView(Context context, AttributeSet set) {
		super(context, set);
	}

	public APView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
