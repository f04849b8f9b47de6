/*
 * GridView subclass with the three standard constructors, each passing straight to GridView so it
 * works from code, XML and styled XML. Its public onMeasure override is native.
 */
package com.eldero.android.zhejiang.application.view;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.GridView;

import com.ali.fixHelper;

public class MyGridView extends GridView {

	static {
		fixHelper.fixfunc(new int[]{6523, 6524, 6525, 6526});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

}
