package com.midanor.dtview.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of the subscribed-services grid: each cell is inset by half a gap
 * on every side, so neighbouring cells sit one gap apart.
 */
public class SubscribeGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHalfGap;

    public SubscribeGridItemDecoration(Context context) {
        mHalfGap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(mHalfGap, mHalfGap, mHalfGap, mHalfGap);
    }
}
