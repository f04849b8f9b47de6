/*
 * Load-more listener that MyDosListFragment registers on its SingleLayoutListView; it keeps the
 * fragment as owner.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;

class MyDosListLoadMoreListener implements SingleLayoutListView.OnLoadMoreListener{
    MyDosListFragment owner;

    MyDosListLoadMoreListener(MyDosListFragment owner)
    {
        this.owner = owner;
    }
	  public void onLoadMore()
      {
      }
  }
