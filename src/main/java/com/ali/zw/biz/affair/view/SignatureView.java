package com.ali.zw.biz.affair.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handwritten signature pad: the user signs with a finger, "清除" starts over and "完成" saves the
 * signature as a PNG in the cache folder and hands its path to the listener.
 */
public class SignatureView extends LinearLayout {

    public interface OnSignatureDoneListener {
        void signDone(String path);
    }

    private final PadView mPadView;
    private OnSignatureDoneListener mListener;

    public SignatureView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        mPadView = new PadView(context);
        addView(mPadView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(240)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button clear = new Button(context);
        clear.setText("清除");
        clear.setOnClickListener(v -> mPadView.clear());
        Button done = new Button(context);
        done.setText("完成");
        done.setOnClickListener(v -> onDone());
        buttons.addView(clear);
        buttons.addView(done);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSignatureDoneListener(OnSignatureDoneListener listener) {
        mListener = listener;
    }

    private void onDone() {
        if (mPadView.isEmpty()) {
            Toast.makeText(getContext(), "请先签名", Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(getContext().getCacheDir(), "signature_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            mPadView.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(getContext(), "签名保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mListener != null) {
            mListener.signDone(file.getAbsolutePath());
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private static class PadView extends View {
        private final Path mPath = new Path();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean mEmpty = true;

        PadView(Context context) {
            super(context);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(6f);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mPath.moveTo(event.getX(), event.getY());
                    return true;
                case MotionEvent.ACTION_MOVE:
                    mPath.lineTo(event.getX(), event.getY());
                    mEmpty = false;
                    invalidate();
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(mPath, mPaint);
        }

        boolean isEmpty() {
            return mEmpty;
        }

        void clear() {
            mPath.reset();
            mEmpty = true;
            invalidate();
        }

        Bitmap toBitmap() {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(mPath, mPaint);
            return bitmap;
        }
    }
}
