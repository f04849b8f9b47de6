/*
 * RecyclerView that reports horizontal swipes. During each gesture it adds up horizontal and
 * vertical travel separately. It calls isMoving on every move event while horizontal travel leads,
 * and notMoving on release. Every event is still passed to the superclass, so scrolling is
 * unaffected.
 */
package com.midanor.zhengwuwang.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RecyclerViewPower extends RecyclerView {

    private float yDistance;
    private float xDistance;
    private float yLast;
    private float xLast;


    public RecyclerViewPower(Context context) {
        super(context);
    }

    public RecyclerViewPower(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewPower(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be set before touch events arrive, since dispatchTouchEvent calls it without a null
     * check.
     */
    OnMovingListener linener;

    public void setOnMovingLitener(OnMovingListener linener) {
        this.linener = linener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        if(action == MotionEvent.ACTION_DOWN){
            // Totals restart on each down, so each gesture is judged on its own.
            xDistance = yDistance = 0F;
            xLast = ev.getX();
            yLast = ev.getY();
        }
        if (action == MotionEvent.ACTION_MOVE) {
            final float curX = ev.getX();
            final float curY = ev.getY();
            // Absolute deltas are summed, so back-and-forth motion still counts; moves of (3,1)
            // then (4,2) give x 7 and y 3, which fires isMoving.
            xDistance += Math.abs(curX - xLast);
            yDistance += Math.abs(curY - yLast);
            xLast = curX;
            yLast = curY;

            if(xDistance > yDistance){
                linener.isMoving();

            }
        }else if(ev.getAction()==MotionEvent.ACTION_UP){
            linener.notMoving();
        }
        return super.dispatchTouchEvent(ev);
    }


    public interface OnMovingListener {

        public void isMoving();

        public void notMoving();

    }
}
