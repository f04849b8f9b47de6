/*
 * Shows an exhibition's full service list in a four-column grid with no decoration or size cap.
 * Each setData creates a fresh adapter and GridLayoutManager, forwards the holder's click
 * observers to the adapter, submits the list and attaches both to the RecyclerView.
 */
package com.midanor.dtview.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtview.adapter.Style1Adapter;
import com.midanor.dtview.base.BaseRecyclerViewViewHolder;

import org.jetbrains.annotations.NotNull;

public class Style1ViewHolder extends BaseRecyclerViewViewHolder<ExhibitionBean> {

    public Style1ViewHolder(@NotNull View view) {
        super(view, false);
    }

    public Style1ViewHolder(@NotNull View view, boolean isGroup) {
        super(view, isGroup);
    }

    @Override
    public void setData(@NonNull ExhibitionBean data) {
        super.setData(data);
        // A new adapter is built per bind, so nothing from the previous item's adapter carries
        // over when the holder is reused.
        Style1Adapter style1Adapter = new Style1Adapter(getMContext(), data.getExhibitionName(), data.getLayoutType());
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getMContext(), 4);
        style1Adapter.getOnItemClick().dispatchObserver(getOnItemClick().getObserverList());
        style1Adapter.submitList(data.getExhibitionService());
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setAdapter(style1Adapter);

    }
}
