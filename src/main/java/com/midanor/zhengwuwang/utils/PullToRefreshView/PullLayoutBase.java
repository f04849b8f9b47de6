package com.midanor.zhengwuwang.utils.PullToRefreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ali.zw.framework.widget.PullToRefreshView.Pullable;

/**
 * The pull gesture the two refresh layouts share: a drag on the content view down past the
 * threshold (while the content is at its top) starts a refresh, a drag up past it (while at its
 * end) starts loading more; the content follows the finger at half speed and springs back when
 * the screen reports the refresh or load finished.
 */
abstract class PullLayoutBase extends FrameLayout {
    static final int INIT = 0;
    static final int REFRESHING = 1;
    static final int LOADING = 2;

    private int mState = INIT;
    private float mLastY;
    private float mOffset;
    private boolean mCanPullDown = true;
    private boolean mCanPullUp = true;
    private final float mThreshold;

    PullLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThreshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setCanPullDown(boolean canPullDown) {
        mCanPullDown = canPullDown;
    }

    public void setCanPullUp(boolean canPullUp) {
        mCanPullUp = canPullUp;
    }

    abstract void onPullRefresh();

    abstract void onPullLoad();

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                return getChildAt(i);
            }
        }
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private boolean atTop(View content) {
        return !(content instanceof Pullable) || ((Pullable) content).canPullDown();
    }

    private boolean atEnd(View content) {
        return !(content instanceof Pullable) || ((Pullable) content).canPullUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || mState != INIT) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - mLastY) / 2;
                mLastY = ev.getY();
                if ((mOffset > 0 || (dy > 0 && mOffset == 0)) && mCanPullDown && atTop(content)) {
                    mOffset = Math.max(0, mOffset + dy);
                } else if ((mOffset < 0 || (dy < 0 && mOffset == 0)) && mCanPullUp && atEnd(content)) {
                    mOffset = Math.min(0, mOffset + dy);
                }
                content.setTranslationY(mOffset);
                if (mOffset != 0) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOffset >= mThreshold) {
                    mState = REFRESHING;
                    content.setTranslationY(mThreshold);
                    onPullRefresh();
                    return true;
                } else if (mOffset <= -mThreshold) {
                    mState = LOADING;
                    content.setTranslationY(-mThreshold);
                    onPullLoad();
                    return true;
                } else if (mOffset != 0) {
                    mOffset = 0;
                    content.animate().translationY(0).start();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The refresh or load is over (result 0 succeeded, 1 failed): the content springs back. */
    void finish() {
        mState = INIT;
        mOffset = 0;
        View content = content();
        if (content != null) {
            content.animate().translationY(0).start();
        }
    }
}
