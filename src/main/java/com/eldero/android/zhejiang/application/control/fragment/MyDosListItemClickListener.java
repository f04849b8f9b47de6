/*
 * Item click listener for the MyDosListFragment list view, registered in findViewById; it keeps
 * the fragment as owner for use from onItemClick.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import android.view.View;
import android.widget.AdapterView;

class MyDosListItemClickListener implements AdapterView.OnItemClickListener{
    MyDosListFragment owner;

    MyDosListItemClickListener(MyDosListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
