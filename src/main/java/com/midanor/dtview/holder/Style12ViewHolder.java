/*
 * Shows an exhibition's service list in a two-column grid with no decoration. Each setData creates
 * a fresh adapter and GridLayoutManager, hands the holder's click observers to the adapter, and
 * submits the full list before attaching both to the RecyclerView.
 */
package com.midanor.dtview.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtview.adapter.Style12Adapter;
import com.midanor.dtview.base.BaseRecyclerViewViewHolder;

public class Style12ViewHolder extends BaseRecyclerViewViewHolder<ExhibitionBean> {
    public Style12ViewHolder(View view) {
        super(view, false);
    }

    public Style12ViewHolder(View view, boolean isGroup) {
        super(view, isGroup);
    }


    @Override
    public void setData(ExhibitionBean data) {
        super.setData(data);
        // A new adapter and layout manager replace the old ones on every bind, so no adapter state
        // survives when the holder is reused.
        Style12Adapter style125Adapter = new Style12Adapter(getMContext(), data.getExhibitionName(), data.getLayoutType());
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getMContext(), 2);
        style125Adapter.getOnItemClick().dispatchObserver(getOnItemClick().getObserverList());
        style125Adapter.submitList(data.getExhibitionService());
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setAdapter(style125Adapter);
    }
}
