/*
 * ViewPager subclass that carries an isCanScroll flag, false at construction. It overrides both
 * setCurrentItem forms, scrollTo and the intercept and touch hooks, all as native methods, and
 * adds a native setScanScroll that takes a boolean. Only the two standard constructors are Java,
 * and both pass straight to ViewPager so the pager can be created in code or inflated from XML.
 */
package com.eldero.android.zhejiang.application.view;

import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ali.fixHelper;

public class IndexViewPager extends ViewPager {

	private boolean isCanScroll = false;

	static {
		fixHelper.fixfunc(new int[]{2392, 2393, 2394, 2395, 2396, 2397, 2398, 2399});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	public IndexViewPager(Context context) {
		super(context);

	}

	public IndexViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

	}


	@Override
	public native void setCurrentItem(int item, boolean smoothScroll);

	@Override
	public native void setCurrentItem(int item) ;

	public native void setScanScroll(boolean isCanScroll) ;

	@Override
	public native void scrollTo(int x, int y);

	@Override
	public native boolean onInterceptTouchEvent(MotionEvent arg0);

	@Override
	public native boolean onTouchEvent(MotionEvent arg0);
}
