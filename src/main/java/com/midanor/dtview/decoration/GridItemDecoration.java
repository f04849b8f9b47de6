package com.midanor.dtview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Hairlines between the cells of a service grid: each cell keeps one pixel on its right (unless it
 * ends its row) and on its bottom, drawn in a light grey.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private static final int LINE = 1;
    private final Paint mPaint = new Paint();

    public GridItemDecoration(Context context) {
        mPaint.setColor(0xFFEEEEEE);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean rowEnd = (position + 1) % spanCount(parent) == 0;
        outRect.set(0, 0, rowEnd ? 0 : LINE, LINE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + LINE, child.getBottom() + LINE, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + LINE, child.getBottom() + LINE, mPaint);
        }
    }
}
