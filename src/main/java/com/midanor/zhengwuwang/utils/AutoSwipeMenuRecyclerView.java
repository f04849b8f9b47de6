/*
 * A swipe-menu list that judges, move by move, whether the current drag is mostly horizontal or
 * mostly vertical. dispatchTouchEvent adds up each axis's travel since DOWN in shared fields. Once
 * vertical travel exceeds horizontal, it refuses the event and lets the parent intercept it.
 * onTouchEvent only keeps parent interception allowed.
 */
package com.midanor.zhengwuwang.utils;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 自动判断滑动方向
 */

public class AutoSwipeMenuRecyclerView extends SwipeMenuRecyclerView {

    /**
     * Travel on each axis summed since the last DOWN, plus the last pointer position; DOWN resets
     * all four.
     */
    private float xDistance,yDistance,xLast,yLast;

    public AutoSwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoSwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSwipeMenuRecyclerView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(false);//DOWN的时候无法判断事件方向，允许父控件拦截
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                // These are sums of step sizes rather than net displacement, so an x move of +3
                // then -3 gives xDistance 6.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                Log.d("CCCCCCC111",xDistance+"-----"+yDistance);
                // When both axes have moved the same distance, the event falls through to normal
                // dispatch.
                if(xDistance < yDistance){
                    Log.d("CCCCCCC111", "拦截");
                    getParent().requestDisallowInterceptTouchEvent(false);//竖向移动时允许父控件拦截
                    // Returns without calling super, so this view and its children never see this
                    // MOVE.
                    return false;
                }
                break;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {

        }
        // Moves that are mostly horizontal, and all other actions, reach the swipe menu as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(false);//DOWN的时候无法判断事件方向，允许父控件拦截
                break;
            case MotionEvent.ACTION_MOVE:
                // The parent is also left free to intercept on MOVE.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                break;

        }

        return super.onTouchEvent(ev);
    }
}
