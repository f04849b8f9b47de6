package com.alibaba.android.tesseract.container.vfw.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewUtil {
    /** A view that takes no room, for components that have nothing to show. */
    public static View createZeroHeightView(Context context) {
        View view = new View(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
        return view;
    }
}
