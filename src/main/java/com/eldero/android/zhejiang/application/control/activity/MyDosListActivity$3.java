package com.eldero.android.zhejiang.application.control.activity;

import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;

/**
 * Pull to refresh: goes back to page 1, so the reply replaces the adapter.
 */
class MyDosListActivity$3 implements SingleLayoutListView.OnRefreshListener
{
	MyDosListActivity this$0;

	MyDosListActivity$3(MyDosListActivity activity)
	{
		this.this$0 = activity;
	}

	@Override
	public void onRefresh()
	  {
	    MyDosListActivity.access$302(this.this$0, 1);
	    MyDosListActivity.access$400(this.this$0);
	  }
}
