/*
 * A ClassicsFooter whose finish step only stops and hides the loading indicator; it does not call
 * the base onFinish.
 */
package com.midanor.zhengwuwang.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 传统样式页脚
 */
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
        // While more data remains, the spinner is stopped or rotated back to 0 over 300 ms, then
        // hidden, and mFinishDuration is returned. Once no-more-data is set, nothing changes and 0
        // is returned.
        if (!mNoMoreData) {
            if (mProgressDrawable != null) {
                mProgressDrawable.stop();
            } else {
                mProgressView.animate().rotation(0).setDuration(300);
            }
            mProgressView.setVisibility(GONE);
            return mFinishDuration;
        }
        return 0;
    }
}
