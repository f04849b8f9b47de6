/*
 * Refresh listener that MyDosListFragment registers on its SingleLayoutListView; it keeps the
 * fragment as owner.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;

class MyDosListRefreshListener implements SingleLayoutListView.OnRefreshListener{
    MyDosListFragment owner;

    MyDosListRefreshListener(MyDosListFragment owner)
    {
        this.owner = owner;
    }
	   public void onRefresh() {

        }
}
