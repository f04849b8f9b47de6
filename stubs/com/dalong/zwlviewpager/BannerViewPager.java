// Stand-in for the banner pager of com.dalong:zwlviewpager (not served by any registry): the support
// ViewPager under the library's names, which also tells an OnMovingListener while a finger drags it
// (so an enclosing pull-to-refresh can step aside) and when the drag ends.
package com.dalong.zwlviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BannerViewPager extends ViewPager {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public interface PageTransformer extends ViewPager.PageTransformer {
    }

    public interface OnMovingListener {
        void isMoving();

        void notMoving();
    }

    private OnMovingListener mOnMovingListener;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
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
