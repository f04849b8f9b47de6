/*
 * Draws a spinning loading ring: a full circle track plus a 100-degree arc whose offset follows a
 * repeating ValueAnimator. start replaces any running animator, and every animation frame sets
 * angle and invalidates so onDraw redraws the arc at the new position. The spinning flag survives
 * detaching, which lets the animator resume when the view is attached again.
 */
package icinfo.eztcertsdk.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import icinfo.eztcertsdk.R;

public class LVCircularRing extends View {

    private float startAngle = 0;//开始角度
    private float sweepAngle = 100;//执行角度
    private int bgColor;
    private float angle = 0;
    private Paint mPaint;
    private int barColor;
    private boolean spinning;


    public LVCircularRing(Context context) {
        this(context, null);
    }

    public LVCircularRing(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LVCircularRing(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both colours default to the same translucent light grey unless the bgColor or barColor
        // attributes override them.
        bgColor = Color.argb(100, 245, 245, 245);
        barColor = Color.argb(100, 245, 245, 245);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.lvcircularring);
        bgColor = ta.getColor(R.styleable.lvcircularring_bgColor, bgColor);
        barColor = ta.getColor(R.styleable.lvcircularring_barColor, barColor);
        ta.recycle();
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);//填充模式为描边
        mPaint.setStrokeWidth(4);//设置画笔粗细

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is a full circle in bgColor; the bar is an arc in barColor turned by angle.
        float half = mPaint.getStrokeWidth() / 2;
        // The ring fits the shorter side and is inset by half the stroke width, 2 pixels for the
        // width-4 stroke, so the stroke is not clipped at the edges.
        RectF ring = new RectF(half, half, Math.min(getWidth(), getHeight()) - half, Math.min(getWidth(), getHeight()) - half);
        mPaint.setColor(bgColor);
        canvas.drawOval(ring, mPaint);
        mPaint.setColor(barColor);
        // With angle 90 the arc spans from 90 to 190 degrees, measured clockwise from the 3
        // o'clock position as Canvas does.
        canvas.drawArc(ring, startAngle + angle, sweepAngle, false, mPaint);
    }

    public void start() {
        stop();
        // One turn every 1000 ms from 0 to 1, repeated forever.
        startRingAnimation(0, 1f, 1000);
        spinning = true;
    }

    public void stop() {

        // Clearing the flag first stops onAttachedToWindow from restarting this animator; angle is
        // not reset, so the arc stays where it stopped.
        spinning = false;
        if (animator != null) {
            clearAnimation();
            animator.setRepeatCount(1);
            animator.cancel();
            animator.end();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only an animator that start left spinning and that is not already started.
        if (spinning && animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    ValueAnimator animator;

    private ValueAnimator startRingAnimation(float startP, float endP, long time) {
        animator = ValueAnimator.ofFloat(startP, endP);
        animator.setDuration(time);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float v = (float) animator.getAnimatedValue();
                // Maps progress 0..1 to 0..360 degrees, e.g. 0.5 gives 180.
                angle = v * 360;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        if (!animator.isRunning()) {
            animator.start();
        }
        return animator;
    }
}
