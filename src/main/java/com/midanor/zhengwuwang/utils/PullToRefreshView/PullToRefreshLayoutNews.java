package com.midanor.zhengwuwang.utils.PullToRefreshView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The paged lists' refresh layout: like PullToRefreshLayout, and loading more stops once a page
 * came back with nothing more to load.
 */
public class PullToRefreshLayoutNews extends PullLayoutBase {
    private OnRefreshListener mListener;

    public PullToRefreshLayoutNews(Context context) {
        this(context, null);
    }

    public PullToRefreshLayoutNews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    void onPullRefresh() {
        setCanPullUp(true);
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

    /** @param hasMore false when the page was the last one: pulling up stops loading. */
    public void loadmoreFinish(int refreshResult, boolean hasMore) {
        setCanPullUp(hasMore);
        finish();
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayoutNews pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayoutNews pullToRefreshLayout);
    }
}
