package com.ali.zw.biz.affair.signature.new_code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The signature pad: a finger draws pen strokes (IPenConfig colour) into a cached bitmap;
 * captureBitmap hands back what was written and setCanvasCode(0) wipes it.
 */
public class NewDrawPenView extends View {

    /** The canvas code that clears the pad. */
    public static final int CANVAS_RESET = 0;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private Bitmap mBitmap;
    private Canvas mCanvas;

    public NewDrawPenView(Context context) {
        this(context, null);
    }

    public NewDrawPenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewDrawPenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(IPenConfig.PEN_CORLOUR);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(IPenConfig.PEN_WIDTH / 3f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT);
            if (mBitmap != null) {
                canvas.drawBitmap(mBitmap, 0, 0, null);
            }
            mBitmap = bitmap;
            mCanvas = canvas;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPath.reset();
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPath.lineTo(x, y);
                if (mCanvas != null) {
                    mCanvas.drawPath(mPath, mPaint);
                }
                mPath.reset();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /** What has been written so far, as a bitmap of the pad's size (null before the pad is laid out). */
    public Bitmap captureBitmap() {
        if (mBitmap == null) {
            return null;
        }
        return mBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Code 0 (CANVAS_RESET) wipes the pad; other codes leave it as it is. */
    public void setCanvasCode(int code) {
        if (code == CANVAS_RESET) {
            mPath.reset();
            if (mCanvas != null) {
                mCanvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
            }
            invalidate();
        }
    }
}
