/*
 * Advances CollectListActivity to the next page and requests it; because page is no longer 0,
 * showView appends the result to collections.
 */
package com.eldero.android.zhejiang.application.control.activity;

import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;

class LoadMoreListener implements SingleLayoutListView.OnLoadMoreListener {
	final CollectListActivity activity;

	LoadMoreListener(CollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.page = activity.page + 1;
		activity.requestData();
	}
}
