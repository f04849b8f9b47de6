// Stand-in for the closed Alipay account SDK (com.ali.user.mobile.util.ResizeScrollView): a ScrollView that
// tells a listener when its size changes (the keyboard opens or closes).
package com.ali.user.mobile.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ResizeScrollView extends ScrollView {
    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    private OnSizeChangedListener listener;

    public ResizeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
