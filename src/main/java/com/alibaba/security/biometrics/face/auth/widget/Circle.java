/*
 * Draws a circular progress ring: a full background ring with a foreground arc that sweeps
 * clockwise from the top as a ValueAnimator advances, plus a flicker that pulses the stroke width.
 * The paints, stroke width, colors and oval bounds live in the inner CircleAttribute, which
 * onSizeChanged and the flicker code re-fit through autoFix. startAnimation drives
 * mDrawableProcess from 0 to 360 degrees over the interval read from XML, and init resets it to 0.
 * startFlicker and stopFlicker run and end a Handler loop that swaps between a thin and a wide
 * stroke every 300 ms.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.facelivenesssdk.R;

public class Circle extends View {
    private int mWidePaintWidth = 0;
    private int mThinPaintWidth = 0;
    private Drawable mBackgroundPicture;
    private static final int DEFAULT_PAINT_COLOR = 0xffffff00;
    private static final int DEFAULT_PROCESS_PAINT_COLOR = 0xff0000ff;
    private static final int DEFAULT_INSIDE_VALUE = 0;
    private static final int DEFAULT_PAINT_WIDTH = 10;
    private static final boolean DEFAULT_FILL_MODE = false;
    private float intervalProcess = 0;
    private boolean enableFlicker = false;
    private boolean timeFlickered = false;
    private Handler mMainHandler;
    /**
     * The task re-checks enableFlicker when it runs, so stopFlicker ends the loop even if a post
     * is still pending.
     */
    private Runnable mFlickerTask = new Runnable() {
        @Override
        public void run() {
            if (enableFlicker) {
                flicker();
            }
        }
    };
    ValueAnimator mValueAnimator;
    /**
     * These are the start and end values passed to ofObject; with 0 and 360, ProcessEvaluator
     * yields fraction*360, so the arc grows from empty to a full circle.
     */
    float MaxProcessValue = 0f;
    float MinProcessValue = 360f;
    float mDrawableProcess = 0f;
    //view核心对象
    private CircleAttribute mCircleAttribute;

    //--------------------------构造部分------------------------------------------

    public Circle(Context context) {
        super(context);
        defaultParam();
        mMainHandler = new Handler();
    }

    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultParam();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.circle);
        // The thin and wide widths are set only here; with the one-argument constructor both stay
        // 0, so flicker leaves the stroke as it is.
        mWidePaintWidth = DisplayUtil.dip2px(getContext(), 5);
        mThinPaintWidth = DisplayUtil.dip2px(getContext(), 4);
        // The XML width is read as a plain integer in pixels, defaulting to the 4 dp thin width;
        // if it differs from both flicker widths, flicker will not toggle it.
        int paintWidth = a.getInt(R.styleable.circle_facelivnesssdk_process_width, mThinPaintWidth);
        int paintColor = a.getColor(R.styleable.circle_facelivnesssdk_color, DEFAULT_PAINT_COLOR);
        int backPaintColor = a.getColor(R.styleable.circle_facelivnesssdk_process_color, DEFAULT_PROCESS_PAINT_COLOR);
        int interval = a.getInt(R.styleable.circle_facelivnesssdk_interval, 1000);
        mCircleAttribute.setPaintWidth(paintWidth);
        // The process_color attribute colors the moving foreground arc and the color attribute
        // colors the full background ring.
        mCircleAttribute.setForePaintColor(backPaintColor);
        mCircleAttribute.setBackPaintColor(paintColor);
        mCircleAttribute.setInterval(interval);
        a.recycle();
        mMainHandler = new Handler();
    }

    public void init() {
        mDrawableProcess = 0f;
        // The animator exists only after startAnimation, which needs API 11, so the cancel is
        // guarded on both.
        if (mValueAnimator != null && Build.VERSION.SDK_INT >= 11) {
            mValueAnimator.cancel();
        }
        invalidate();
    }

    private void defaultParam() {
        mCircleAttribute = new CircleAttribute();
    }

    /**
     * 测量
     * 有背景图时以背景图的最小宽度为准，宽高取相同的值
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int hightSize = MeasureSpec.getSize(heightMeasureSpec);
        mBackgroundPicture = this.getBackground();
        if (mBackgroundPicture != null) {
            widthSize = mBackgroundPicture.getMinimumWidth();
            hightSize = mBackgroundPicture.getMinimumHeight();
        }
        // Both dimensions are resolved from the same width value, so with a background image its
        // minimum width sets the size of the square.
        setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec), resolveSize(widthSize, heightMeasureSpec));
    }

    /**
     * 自调整实现
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCircleAttribute.autoFix(w, h);
    }

    /**
     * 具体实现
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float process = mDrawableProcess;
        // The full 360-degree background ring is drawn first so the foreground arcs paint over it,
        // all starting at mDrawPos, -90 degrees, the top of the circle.
        canvas.drawArc(mCircleAttribute.mRoundOval, mCircleAttribute.mDrawPos, 360, mCircleAttribute.mBRoundPaintsFill, mCircleAttribute.mProcessBackPaint);
        canvas.drawArc(mCircleAttribute.mRoundOval, mCircleAttribute.mDrawPos, process, mCircleAttribute.mBRoundPaintsFill, mCircleAttribute.mProcessForePaint);
        canvas.drawArc(mCircleAttribute.mRoundOval, mCircleAttribute.mDrawPos, intervalProcess, mCircleAttribute.mBRoundPaintsFill, mCircleAttribute.mProcessForePaint);
    }

    /**
     * 属性
     */
    class CircleAttribute {
        private int mWidth;//画图区域总宽度
        private int mHeight;//画图区域总高度
        public RectF mRoundOval = new RectF();
        public boolean mBRoundPaintsFill = false;
        public int mSidePaintInterval = 0;
        public int mPaintWidth = 5;
        public int mPaintColor = 0xffffff00;
        public int mDrawPos = -90;//-90起始为0度位置
        public int mInterval;
        public Paint mProcessForePaint = new Paint();
        public Paint mProcessBackPaint;

        public CircleAttribute() {

            mProcessForePaint.setAntiAlias(true);
            mProcessForePaint.setStyle(Paint.Style.STROKE);
            mProcessForePaint.setColor(Color.parseColor("#2881ac"));

            mProcessBackPaint = new Paint();
            mProcessBackPaint.setAntiAlias(true);
            mProcessBackPaint.setStyle(Paint.Style.STROKE);
            mProcessBackPaint.setColor(Color.GRAY);

        }

        public void setPaintWidth(int width) {
            mPaintWidth = width;
            mProcessForePaint.setStrokeWidth(mPaintWidth);
            mProcessBackPaint.setStrokeWidth(mPaintWidth);
        }

        public int getPaintWidth() {
            return mPaintWidth;
        }

        public void setForePaintColor(int color) {
            mProcessForePaint.setColor(color);
        }

        public void setBackPaintColor(int color) {
            mProcessBackPaint.setColor(color);
        }

        public void setInterval(int i) {
            mInterval = i;
        }

        /**
         * 自适应
         */
        public void autoFix(int width, int heigth) {
            mWidth = width;
            mHeight = heigth;
            // Insetting by half the stroke keeps the ring inside the view, since a stroke is
            // centered on its path: a 200x200 view with width 10 gives the oval (5,5,195,195), and
            // integer division makes width 5 inset by 2.
            mRoundOval.set(mPaintWidth / 2 + mSidePaintInterval,
                    mPaintWidth / 2 + mSidePaintInterval,
                    width - mPaintWidth / 2 - mSidePaintInterval,
                    heigth - mPaintWidth / 2 - mSidePaintInterval);
        }

        /**
         * Re-fits to the last size passed in, so a width change before the first onSizeChanged
         * fits against 0x0.
         */
        public void autoFix() {
            autoFix(mWidth, mHeight);
        }
    }

    public void startFlicker() {
        // timeFlickered turns repeated starts into no-ops until stopFlicker clears it.
        if (!timeFlickered) {
            timeFlickered = true;
            enableFlicker = true;
            flicker();
        }
    }

    public void stopFlicker() {
        enableFlicker = false;
        timeFlickered = false;
        // Stopping returns to the thin stroke and re-fits the oval so the ring rests at that
        // width.
        mCircleAttribute.setPaintWidth(mThinPaintWidth);
        mCircleAttribute.autoFix();
        postInvalidate();
    }

    private void flicker() {
        if (enableFlicker) {
            // If the width matches neither value, the stroke is left alone but the task is still
            // rescheduled.
            if (mCircleAttribute.getPaintWidth() == mThinPaintWidth) {
                mCircleAttribute.setPaintWidth(mWidePaintWidth);
            } else if (mCircleAttribute.getPaintWidth() == mWidePaintWidth) {
                mCircleAttribute.setPaintWidth(mThinPaintWidth);
            }
            mCircleAttribute.autoFix();
            postInvalidate();
            // Removing before posting keeps at most one pending flicker task, so calls from
            // onAttachedToWindow and from the task itself cannot stack up.
            mMainHandler.removeCallbacks(mFlickerTask);
            mMainHandler.postDelayed(mFlickerTask, 300);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (enableFlicker) {
            flicker();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending flicker posts are dropped while detached; onAttachedToWindow restarts the loop
        // if flicker is still enabled.
        mMainHandler.removeCallbacks(mFlickerTask);
        super.onDetachedFromWindow();
    }

    @TargetApi(11)
    public void startAnimation() {
        // Each call builds a fresh animator, and only the newest is kept in mValueAnimator for
        // init to cancel.
        mValueAnimator = ValueAnimator.ofObject(new ProcessEvaluator(), MaxProcessValue, MinProcessValue);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDrawableProcess = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The duration comes from the interval attribute, 1000 ms by default, so the full sweep
        // takes that long.
        mValueAnimator.setDuration(mCircleAttribute.mInterval);
        mValueAnimator.start();
    }

    @TargetApi(11)
    public class ProcessEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            float start = (Float) startValue;
            float end = (Float) endValue;
            // Linear interpolation written from the end value: for start 0 and end 360 the first
            // branch gives 360 - (1 - fraction) * 360, so fraction 0.25 yields 90 degrees; the
            // second branch covers a decreasing range.
            return (end - start) > 0 ? end - (1 - fraction) * Math.abs(end - start) : end + (1 - fraction) * Math.abs(end - start);
        }
    }
}
