package com.alibaba.gov.android.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan screen's mask: dims everything outside the frame (the area of the ray view) and draws
 * the frame's corners.
 */
public class FinderView extends View {

    private final Paint mMaskPaint = new Paint();
    private final Paint mCornerPaint = new Paint();
    private final Rect mFrame = new Rect();

    public FinderView(Context context) {
        this(context, null);
    }

    public FinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(Color.parseColor("#99000000"));
        mCornerPaint.setColor(Color.parseColor("#1F6FE5"));
    }

    /** The frame, in this view's coordinates. */
    public void setFrame(Rect frame) {
        mFrame.set(frame);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFrame.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, mFrame.top, mMaskPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mMaskPaint);
        canvas.drawRect(mFrame.right, mFrame.top, width, mFrame.bottom, mMaskPaint);
        canvas.drawRect(0, mFrame.bottom, width, height, mMaskPaint);
        int len = mFrame.width() / 10;
        int w = 6;
        canvas.drawRect(mFrame.left, mFrame.top, mFrame.left + len, mFrame.top + w, mCornerPaint);
        canvas.drawRect(mFrame.left, mFrame.top, mFrame.left + w, mFrame.top + len, mCornerPaint);
        canvas.drawRect(mFrame.right - len, mFrame.top, mFrame.right, mFrame.top + w, mCornerPaint);
        canvas.drawRect(mFrame.right - w, mFrame.top, mFrame.right, mFrame.top + len, mCornerPaint);
        canvas.drawRect(mFrame.left, mFrame.bottom - w, mFrame.left + len, mFrame.bottom, mCornerPaint);
        canvas.drawRect(mFrame.left, mFrame.bottom - len, mFrame.left + w, mFrame.bottom, mCornerPaint);
        canvas.drawRect(mFrame.right - len, mFrame.bottom - w, mFrame.right, mFrame.bottom, mCornerPaint);
        canvas.drawRect(mFrame.right - w, mFrame.bottom - len, mFrame.right, mFrame.bottom, mCornerPaint);
    }
}
