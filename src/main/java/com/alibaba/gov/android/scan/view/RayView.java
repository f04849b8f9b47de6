package com.alibaba.gov.android.scan.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The scan frame: a line sweeping down it while scanning. It tells the finder view where the frame
 * lies so the rest of the screen is dimmed.
 */
public class RayView extends View {

    private final Paint mRayPaint = new Paint();
    private FinderView mFinderView;
    private ValueAnimator mAnimator;
    private float mRayFraction;

    public RayView(Context context) {
        this(context, null);
    }

    public RayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRayPaint.setColor(Color.parseColor("#1F6FE5"));
    }

    public void setFinderView(FinderView finderView) {
        mFinderView = finderView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mFinderView != null) {
            mFinderView.setFrame(new Rect(left, top, right, bottom));
        }
    }

    public void startScanAnimation() {
        stopScanAnimation();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(2000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mRayFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stopScanAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAnimator == null) {
            return;
        }
        float y = getHeight() * mRayFraction;
        canvas.drawRect(0, y, getWidth(), y + 4, mRayPaint);
    }
}
