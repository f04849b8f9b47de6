/*
 * PopupWindow tagged with APViewInterface. It offers the PopupWindow constructor set, each one
 * forwarding its arguments unchanged.
 */
package com.alipay.mobile.commonui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class APPopupWindow extends PopupWindow implements APViewInterface {

	public APPopupWindow() {
		super();
	}

	public APPopupWindow(View contentView) {
		super(contentView);
	}

	public APPopupWindow(int width, int height) {
		super(width, height);
	}

	public APPopupWindow(View contentView, int width, int height) {
		super(contentView, width, height);
	}

	public APPopupWindow(View contentView, int width, int height,
			boolean focusable) {
		super(contentView, width, height, focusable);
	}

	public APPopupWindow(Context context) {
		super(context);
	}

	public APPopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public APPopupWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Targets the four-argument PopupWindow constructor added in API level 21; SuppressLint only
	 * silences lint's API-level check for it.
	 */
	@SuppressLint("NewApi")
	public APPopupWindow(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes){
	    super(context, attrs, defStyleAttr, defStyleRes);
	}

}
