package com.midanor.zhengwuwang.utils.PullToRefreshView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull down to refresh, pull up to load more, around one Pullable content view.
 */
public class PullToRefreshLayout extends PullLayoutBase {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    private OnRefreshListener mListener;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    void onPullRefresh() {
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    @Override
    void onPullLoad() {
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    public void refreshFinish(int refreshResult) {
        finish();
    }

    public void loadmoreFinish(int refreshResult) {
        finish();
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
