/*
 * Resets CollectListActivity to page 0 and turns load-more back on before requesting, so the next
 * result replaces the list instead of being appended.
 */
package com.eldero.android.zhejiang.application.control.activity;

import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;

class RefreshListener implements SingleLayoutListView.OnRefreshListener {
	final CollectListActivity activity;

	RefreshListener(CollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.listView.setCanLoadMore(true);
		activity.listView.setAutoLoadMore(true);
		activity.page = 0;
		activity.requestData();
	}
}
