/*
 * Click listener that keeps its MyDosListFragment owner; the fragment attaches it to the reload
 * button.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import android.view.View;

class MyDosListClickListener implements View.OnClickListener{
    MyDosListFragment owner;

    MyDosListClickListener(MyDosListFragment owner)
    {
        this.owner = owner;
    }
	   public void onClick(View v) {

        }
}
