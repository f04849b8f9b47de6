/*
 * A SmartRefreshLayout classic footer whose onFinish replaces the parent's without calling super.
 * It only stops and hides the progress indicator, then returns the delay in milliseconds before
 * the layout closes the footer. When there is no more data it returns 0 and leaves the indicator
 * as it is.
 */
package com.ali.zw.framework.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class WithoutFinishTextFooter extends ClassicsFooter {
    public WithoutFinishTextFooter(Context context) {
        super(context);
    }

    public WithoutFinishTextFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WithoutFinishTextFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        int delay;
        if (mNoMoreData) {
            delay = 0;
        } else {
            if (mProgressDrawable != null) {
                mProgressDrawable.stop();
            } else {
                // With no progress drawable, the progress view is rotated back to 0 over 300 ms
                // before it is hidden.
                mProgressView.animate().rotation(0).setDuration(300);
            }
            mProgressView.setVisibility(GONE);
            delay = mFinishDuration;
        }
        return delay;
    }
}
