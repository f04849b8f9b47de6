/*
 * Handler for MyDosListFragment, created in its initData and passed to UserDosListBlf; it keeps
 * the fragment as owner.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import android.os.Handler;
import android.os.Message;

class MyDosListHandler extends Handler{
    MyDosListFragment owner;

    MyDosListHandler(MyDosListFragment owner)
    {
        this.owner = owner;
    }
	  public void handleMessage(Message msg) {

		}
}
