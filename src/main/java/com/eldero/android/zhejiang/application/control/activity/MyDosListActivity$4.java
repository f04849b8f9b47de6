package com.eldero.android.zhejiang.application.control.activity;

import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;

/**
 * Load more: moves to the next page before asking, so handleMessage appends the reply.
 */
class MyDosListActivity$4
implements SingleLayoutListView.OnLoadMoreListener
{
    MyDosListActivity this$0;

    MyDosListActivity$4(MyDosListActivity activity)
    {
    	this.this$0 = activity;
    }
    
    @Override
    public void onLoadMore()
    {
    	MyDosListActivity.access$308(this.this$0);
    	MyDosListActivity.access$400(this.this$0);
    }
}
