package com.eldero.android.zhejiang.application.control.activity;

import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;

class MessageListViewActivity$1 implements SingleLayoutListView.OnRefreshListener {
    final MessageListViewActivity activity;

    MessageListViewActivity$1(MessageListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 0;
        activity.requestData();
    }
}
