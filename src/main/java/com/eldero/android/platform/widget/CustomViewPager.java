/*
 * Drops touch moves from this ViewPager once a gesture has travelled further vertically than
 * horizontally. Travel is measured as the summed absolute distance since the finger went down.
 */
package com.eldero.android.platform.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {  
   
	/**
	 * Travel totals and last touch point for the current gesture. Each ACTION_DOWN resets them.
	 */
	private float xDistance, yDistance, xLast, yLast;
	
    public CustomViewPager(Context context, AttributeSet attrs) {

        super(context, attrs);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = event.getX();
                yLast = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                final float curX = event.getX();
                final float curY = event.getY();

                // Absolute steps are added, so back-and-forth motion counts in full. For example,
                // x moves of +10 and then -10 give xDistance 20, even though the finger ended
                // where it started.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
               
                // mostly vertical movement is left to the parent
                if (xDistance < yDistance) {
                	
                    return false;
                }
        }

        // Down, up and mostly horizontal moves all reach the normal ViewPager dispatch. A move
        // that returned false above is never delivered to the pager.
        return super.dispatchTouchEvent(event);
    }
}
