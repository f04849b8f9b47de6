package com.midanor.dtsearch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The sound wave under the voice-search button: while enabled (the recogniser is listening) each
 * redraw moves the wave on by one step; disabled, it lies flat.
 */
public class WaveView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mPhase;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(0xFF1492FF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        float mid = getHeight() / 2f;
        float amplitude = isEnabled() ? getHeight() / 3f : 0;
        mPath.reset();
        mPath.moveTo(0, mid);
        for (int x = 0; x <= w; x += 4) {
            mPath.lineTo(x, mid + amplitude * (float) Math.sin(2 * Math.PI * x / Math.max(w / 2, 1) + mPhase));
        }
        canvas.drawPath(mPath, mPaint);
        if (isEnabled()) {
            mPhase += 0.3f;
        }
    }
}
