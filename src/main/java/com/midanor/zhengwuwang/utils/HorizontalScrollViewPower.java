package com.midanor.zhengwuwang.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that tells its OnMovingListener while a finger drags it and when the drag
 * ends, so an enclosing pull-to-refresh can step aside meanwhile.
 */
public class HorizontalScrollViewPower extends HorizontalScrollView {

    public interface OnMovingListener {
        void isMoving();

        void notMoving();
    }

    private OnMovingListener mOnMovingListener;

    public HorizontalScrollViewPower(Context context) {
        super(context);
    }

    public HorizontalScrollViewPower(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollViewPower(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnMovingLitener(OnMovingListener listener) {
        mOnMovingListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mOnMovingListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    mOnMovingListener.isMoving();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mOnMovingListener.notMoving();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
