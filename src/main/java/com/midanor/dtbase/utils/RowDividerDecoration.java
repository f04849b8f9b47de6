package com.midanor.dtbase.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The divider of a vertical list: a 1px #F2F2F2 line under every row but the last, starting 15dp
 * in from the left and ending the given inset in from the right.
 */
public class RowDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mRightInsetDp;

    public RowDividerDecoration(int rightInsetDp) {
        mRightInsetDp = rightInsetDp;
        mPaint.setColor(Color.parseColor("#F2F2F2"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = 1;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + Tools.dp2px(15);
        int right = parent.getWidth() - parent.getPaddingRight() - Tools.dp2px(mRightInsetDp);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                c.drawRect(left, child.getBottom(), right, child.getBottom() + 1, mPaint);
            }
        }
    }
}
