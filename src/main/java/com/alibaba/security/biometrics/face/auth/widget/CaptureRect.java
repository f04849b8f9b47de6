/*
 * Draws an unfilled rectangle outline as an overlay view, placed and sized in view pixels through
 * setProperty. Each setProperty call stores the box and color and schedules a redraw, and onDraw
 * strokes the four edges with a 2-pixel line.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CaptureRect extends View {
    Paint mPaint = new Paint();
    private int mColorfill;
    private int mLeft;
    private int mTop;
    private int mWidth;
    private int mHeight;

    public CaptureRect(Context context) {
        super(context);
        initParams();
    }

    public CaptureRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams();
    }

    public void setProperty(int left, int top, int width, int height) {
        mLeft = left;
        mTop = top;
        mWidth = width;
        mHeight = height;
        mColorfill = 0xff00ff00;
        // This overload always resets the color to opaque green, replacing any color set earlier;
        // postInvalidate only queues the redraw, so it can be called off the UI thread.
        postInvalidate();
    }

    public void setProperty(int left, int top, int width, int height, int colorFill) {
        mLeft = left;
        mTop = top;
        mWidth = width;
        mHeight = height;
        mColorfill = colorFill;
        postInvalidate();

    }

    private void initParams() {
        mColorfill = 0xff00ff00;
        mLeft = 0;
        mTop = 0;
        mWidth = 0;
        mHeight = 0;
        mPaint.setColor(mColorfill);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mColorfill);
        // Edges are drawn top, right, left, bottom; for example setProperty(10, 20, 100, 50) gives
        // corners (10,20), (110,20), (110,70) and (10,70).
        canvas.drawLine(mLeft, mTop, mLeft + mWidth, mTop, mPaint);
        canvas.drawLine(mLeft + mWidth, mTop, mLeft + mWidth, mTop + mHeight, mPaint);
        canvas.drawLine(mLeft, mTop, mLeft, mTop + mHeight, mPaint);
        canvas.drawLine(mLeft, mTop + mHeight, mLeft + mWidth, mTop + mHeight, mPaint);
        super.onDraw(canvas);
    }

}
