package com.eldero.android.zhejiang.application.control.activity;

import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;

class MessageListViewActivity$2 implements SingleLayoutListView.OnLoadMoreListener {
    final MessageListViewActivity activity;

    MessageListViewActivity$2(MessageListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.requestData();
    }
}
