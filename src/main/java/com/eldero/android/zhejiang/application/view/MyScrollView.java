/*
 * ScrollView with one constructor, which takes an AttributeSet, so it is meant to be inflated from
 * XML. It declares a GestureDetector field and an OnTouchListener field, and its touch
 * interception is native. The nested YScrollDetector extends SimpleOnGestureListener and overrides
 * only onScroll, also natively, receiving both scroll distances.
 */
package com.eldero.android.zhejiang.application.view;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.ali.fixHelper;

public class MyScrollView extends ScrollView {
    static {
        fixHelper.fixfunc(new int[]{5907, 5908});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    public MyScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
}
    /**
     * Package-private, so other classes in this package can read or assign it.
     */
    View.OnTouchListener mGestureListener;
    private GestureDetector mGestureDetector;
    @Override
    public native boolean onInterceptTouchEvent(MotionEvent ev);
    /**
     * Static nested class, so it holds no reference to the enclosing scroll view and works only
     * from the events passed to it.
     */
    static class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        static {
            fixHelper.fixfunc(new int[]{9211, 9212});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
        @Override
        public native boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY);
    }
}
