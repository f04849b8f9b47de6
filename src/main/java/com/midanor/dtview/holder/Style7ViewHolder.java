/*
 * Shows an ExhibitionBean's services as a two-column grid in the holder's RecyclerView instead of
 * fixed cells. Each bind builds a fresh Style7Adapter with the exhibition name and layout type,
 * passes it the holder's click observers, fills it and attaches it.
 */
package com.midanor.dtview.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtview.adapter.Style7Adapter;
import com.midanor.dtview.base.BaseRecyclerViewViewHolder;

public class Style7ViewHolder extends BaseRecyclerViewViewHolder<ExhibitionBean> {

    public Style7ViewHolder(View itemView) {
        super(itemView,false);
    }

    public Style7ViewHolder(View itemView,boolean isGroup) {
        super(itemView,isGroup);
    }


    @Override
    public void setData(@NonNull ExhibitionBean exhibitionBean) {
        super.setData(exhibitionBean);
        Style7Adapter adapter = new Style7Adapter(getMContext(), exhibitionBean.getExhibitionName(), exhibitionBean.getLayoutType());
        // With the default span lookup each item takes one of two spans, so five services fill
        // three rows.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getMContext(), 2);
        getRecyclerView().setLayoutManager(layoutManager);
        adapter.getOnItemClick().dispatchObserver(getOnItemClick().getObserverList());
        adapter.submitList(exhibitionBean.getExhibitionService());
        getRecyclerView().setAdapter(adapter);
    }

}
