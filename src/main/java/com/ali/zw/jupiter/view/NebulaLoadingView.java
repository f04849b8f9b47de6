package com.ali.zw.jupiter.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alibaba.ariver.app.api.ui.loading.LoadingView;

/**
 * Shown while an app loads: a spinner in the middle.
 */
public class NebulaLoadingView extends FrameLayout implements LoadingView {

    public NebulaLoadingView(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
