package com.eldero.android.platform.thirdgit.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The older app's paged list: pulling down at the top asks its OnRefreshListener for page one,
 * reaching the last row asks its OnLoadMoreListener for the next page (by itself when auto load is
 * on, else by a tap on the footer). The screen ends each request with onRefreshComplete or
 * onLoadMoreComplete; setHasMore, setResultSize and setLoadFailed tell the footer what to show.
 */
public class SingleLayoutListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private boolean canRefresh;
	private boolean canLoadMore;
	private boolean autoLoadMore = true;
	private boolean hasMore = true;
	private boolean moveToFirstItemAfterRefresh;
	private boolean refreshing;
	private boolean loadingMore;
	private float downY = -1;
	private final TextView footer;

	public SingleLayoutListView(Context context) {
		this(context, null);
	}

	public SingleLayoutListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		// The pull header is row 0: the screens' rows start at position 1.
		addHeaderView(new View(context), null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(pad, pad, pad, pad);
		footer.setOnClickListener(v -> loadMore());
		addFooterView(footer, null, false);
		footer.setVisibility(GONE);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		setOnLoadListener(listener);
	}

	public void setonLoadMoreListener(OnLoadMoreListener listener) {
		setOnLoadListener(listener);
	}

	/** Turns loading of further pages on or off. */
	public void loadMoreEnable(boolean enable) {
		setCanLoadMore(enable);
	}

	public void hideFooterView() {
		footer.setVisibility(GONE);
	}

	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		if (canLoadMore) {
			hasMore = true;
		}
		updateFooter();
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
		updateFooter();
	}

	public void setMoveToFirstItemAfterRefresh(boolean move) {
		this.moveToFirstItemAfterRefresh = move;
	}

	/** Whether the list refreshes itself when its window changes; the screens turn this off. */
	public void setDoRefreshOnUIChanged(boolean doRefresh) {
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		updateFooter();
	}

	/** A page shorter than pageSize was the last one. */
	public void setResultSize(int size, int pageSize) {
		setHasMore(size >= pageSize);
	}

	/** A failed page leaves the footer as a tap to try again. */
	public void setLoadFailed(boolean failed) {
		loadingMore = false;
		if (failed && canLoadMore) {
			footer.setVisibility(VISIBLE);
			footer.setText("加载失败，点击重试");
		} else {
			updateFooter();
		}
	}

	public void onRefreshComplete() {
		onRefreshComplete(moveToFirstItemAfterRefresh);
	}

	public void onRefreshComplete(boolean moveToFirst) {
		refreshing = false;
		if (moveToFirst) {
			setSelection(0);
		}
	}

	public void onLoadMoreComplete() {
		loadingMore = false;
		updateFooter();
	}

	private void updateFooter() {
		if (!canLoadMore) {
			footer.setVisibility(GONE);
		} else {
			footer.setVisibility(VISIBLE);
			footer.setText(!hasMore ? "没有更多了" : loadingMore ? "正在加载..." : autoLoadMore ? "" : "点击加载更多");
		}
	}

	private void loadMore() {
		if (canLoadMore && hasMore && !loadingMore && !refreshing && loadMoreListener != null) {
			loadingMore = true;
			updateFooter();
			loadMoreListener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (autoLoadMore && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_UP:
				float pull = downY < 0 ? 0 : ev.getY() - downY;
				downY = -1;
				if (canRefresh && !refreshing && refreshListener != null
						&& pull > 80 * getResources().getDisplayMetrics().density) {
					refreshing = true;
					refreshListener.onRefresh();
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}
}
