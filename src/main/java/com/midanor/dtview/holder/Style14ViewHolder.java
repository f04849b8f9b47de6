/*
 * Shows an exhibition's service list vertically with a padded divider. Every setData rebuilds the
 * adapter and LinearLayoutManager and forwards the holder's click observers to the adapter. The
 * decoration instance is created and added on the first bind and kept in a field.
 */
package com.midanor.dtview.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtview.adapter.Style14Adapter;
import com.midanor.dtview.base.BaseRecyclerViewViewHolder;
import com.midanor.dtview.decoration.GeneralDecoration;

public class Style14ViewHolder extends BaseRecyclerViewViewHolder<ExhibitionBean> {
    /**
     * Null until the first bind; its null check acts as the flag, and the reference is the single
     * instance this holder adds.
     */
    private RecyclerView.ItemDecoration mDecoration;

    public Style14ViewHolder(View view) {
        super(view, false);
    }

    public Style14ViewHolder(View view, boolean isGroup) {
        super(view, isGroup);
    }


    @Override
    public void setData(ExhibitionBean data) {
        super.setData(data);
        Style14Adapter style14Adapter = new Style14Adapter(getMContext(), data.getExhibitionName(), data.getLayoutType());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getMContext());
        // The new adapter receives the holder's observer list, so clicks on its rows reach the
        // same listeners.
        style14Adapter.getOnItemClick().dispatchObserver(getOnItemClick().getObserverList());
        style14Adapter.submitList(data.getExhibitionService());
        // The divider decoration is added only on the first bind, as the holder keeps the same
        // RecyclerView across binds.
        if (mDecoration == null) {
            mDecoration = new GeneralDecoration.Builder().paddingLeft(16).paddingRight(16).color("#f1f3f4").build();
            getRecyclerView().addItemDecoration(mDecoration);
        }
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setAdapter(style14Adapter);
    }
}
