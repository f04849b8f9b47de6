package com.midanor.zhengwuwang.utils.PullToRefreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.ali.zw.framework.widget.PullToRefreshView.Pullable;

/**
 * A list that may be pulled down when showing its top and up when showing its end.
 */
public class PullableListView extends ListView implements Pullable {
    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        return getCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0) != null
                && getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        int last = getChildCount() - 1;
        return getLastVisiblePosition() == getCount() - 1 && last >= 0
                && getChildAt(last).getBottom() <= getHeight() - getPaddingBottom();
    }
}
