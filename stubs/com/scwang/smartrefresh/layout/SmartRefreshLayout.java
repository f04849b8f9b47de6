// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): a vertical container of
// header, content (filling the room between them) and footer. A drag down while the content is at its
// top, or autoRefresh(), shows the header and runs the refresh listener; a drag up while the content is
// at its end, with load-more enabled and not marked no-more-data, shows the footer and runs the
// load-more listener (the drag rules of the program's own PullLayoutBase: the content follows the
// finger at half speed and starts the work past 60dp). The finish calls hide the header/footer again.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    /** Load-more was set by setEnableLoadMore, which a later load-more listener does not override. */
    protected boolean mManualLoadMore = false;
    protected boolean mFooterNoMoreData = false;
    protected boolean mRefreshing;
    protected boolean mLoading;
    private View mContent;
    private final float mThreshold;
    private float mLastY;
    private float mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mThreshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
                child.setVisibility(GONE);
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
                child.setVisibility(GONE);
            } else if (mContent == null) {
                mContent = child;
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                params.height = 0;
                params.weight = 1f;
            }
        }
        if (mRefreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (mRefreshFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    /** The bounce past the content's ends; this layout does not scroll itself. */
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    /** Nested scrolling with an outer scrolling parent; this layout does not scroll itself. */
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
        return this;
    }

    /** Whether the footer follows the content once loading finished; the footer here is not drawn. */
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (listener != null && !mManualLoadMore) {
            mEnableLoadMore = true;
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader instanceof View) {
            removeView((View) mRefreshHeader);
        }
        mRefreshHeader = header;
        if (header instanceof View) {
            ((View) header).setVisibility(GONE);
            addView((View) header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter instanceof View) {
            removeView((View) mRefreshFooter);
        }
        mRefreshFooter = footer;
        if (footer instanceof View) {
            ((View) footer).setVisibility(GONE);
            addView((View) footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshContent(View content) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != mRefreshHeader && child != mRefreshFooter) {
                removeViewAt(i);
            }
        }
        int index = mRefreshHeader instanceof View ? 1 : 0;
        addView(content, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mContent = content;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        mRefreshing = false;
        if (mRefreshHeader != null) {
            mRefreshHeader.onFinish(this, true);
            if (mRefreshHeader instanceof View) {
                ((View) mRefreshHeader).setVisibility(GONE);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        mLoading = false;
        if (mRefreshFooter != null) {
            mRefreshFooter.onFinish(this, true);
            if (mRefreshFooter instanceof View) {
                ((View) mRefreshFooter).setVisibility(GONE);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(0);
        return setNoMoreData(true);
    }

    /** Starts a refresh as a pull would: shows the header and runs the refresh listener. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing) {
            return false;
        }
        mRefreshing = true;
        if (mRefreshHeader instanceof View) {
            ((View) mRefreshHeader).setVisibility(VISIBLE);
        }
        if (mRefreshHeader instanceof ClassicsHeader) {
            ((ClassicsHeader) mRefreshHeader).onRefreshing();
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /** Shows the footer and runs the load-more listener, as a drag up past the threshold does. */
    private void loadMore() {
        mLoading = true;
        if (mRefreshFooter instanceof View) {
            ((View) mRefreshFooter).setVisibility(VISIBLE);
        }
        if (mRefreshFooter instanceof ClassicsFooter) {
            ((ClassicsFooter) mRefreshFooter).onLoading();
        }
        mLoadMoreListener.onLoadMore(this);
    }

    /** Whether the view, or a view shown inside it, can still scroll that way (direction < 0: toward its top). */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mContent == null || mRefreshing || mLoading) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - mLastY) / 2;
                mLastY = ev.getY();
                boolean pulled = mOffset != 0;
                if ((mOffset > 0 || (dy > 0 && mOffset == 0)) && mEnableRefresh && mRefreshListener != null
                        && !canScroll(mContent, -1)) {
                    mOffset = Math.max(0, mOffset + dy);
                } else if ((mOffset < 0 || (dy < 0 && mOffset == 0)) && mEnableLoadMore && !mFooterNoMoreData
                        && mLoadMoreListener != null && !canScroll(mContent, 1)) {
                    mOffset = Math.min(0, mOffset + dy);
                }
                mContent.setTranslationY(mOffset);
                if (mOffset != 0) {
                    if (!pulled) { // the content's own touch (a pressed row) ends as the pull starts
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOffset >= mThreshold) {
                    mContent.setTranslationY(0);
                    autoRefresh();
                    return true;
                } else if (mOffset <= -mThreshold) {
                    mContent.setTranslationY(0);
                    loadMore();
                    return true;
                } else if (mOffset != 0) {
                    mOffset = 0;
                    mContent.animate().translationY(0).start();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }
}
