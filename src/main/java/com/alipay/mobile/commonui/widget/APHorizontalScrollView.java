/*
 * HorizontalScrollView tagged with APViewInterface. Its three constructors forward unchanged, so
 * scrolling behaviour is the platform's own.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class APHorizontalScrollView extends HorizontalScrollView implements APViewInterface {

	public APHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public APHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public APHorizontalScrollView(Context context) {
		super(context);
	}

}
