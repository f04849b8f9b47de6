package com.midanor.dtnews.component;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtbase.utils.Tools;

/**
 * The divider of a news list: a 1px #F2F2F2 line under every news item but the last, inset 15dp
 * on both sides.
 */
public class NewsDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();

    public NewsDecoration() {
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
        int inset = Tools.dp2px(15);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                c.drawRect(parent.getPaddingLeft() + inset, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - inset, child.getBottom() + 1, mPaint);
            }
        }
    }
}
