/*
 * Shows an exhibition's service list as a vertical list with a padded divider. setData builds a
 * new adapter and LinearLayoutManager on each bind, passes the holder's click observers to the
 * adapter and submits the list. The decoration is added on the first bind, guarded by a flag.
 */
package com.midanor.dtview.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtview.adapter.Style13Adapter;
import com.midanor.dtview.base.BaseRecyclerViewViewHolder;
import com.midanor.dtview.decoration.GeneralDecoration;

public class Style13ViewHolder extends BaseRecyclerViewViewHolder<ExhibitionBean> {
    /**
     * Set once the decoration has been added and never cleared, so later binds skip adding it.
     */
    private boolean decorationAdded;

    public Style13ViewHolder(View view) {
        super(view, false);
    }

    public Style13ViewHolder(View view, boolean isGroup) {
        super(view, isGroup);
    }


    @Override
    public void setData(ExhibitionBean data) {
        super.setData(data);
        Style13Adapter style12Adapter = new Style13Adapter(getMContext(), data.getExhibitionName(), data.getLayoutType());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getMContext());
        // Hands the holder's observer list to the new adapter so that inner item clicks reach the
        // same listeners.
        style12Adapter.getOnItemClick().dispatchObserver(getOnItemClick().getObserverList());
        style12Adapter.submitList(data.getExhibitionService());
        // The decoration is added only on the first bind, so a reused holder keeps a single divider.
        if (!decorationAdded) {
            getRecyclerView().addItemDecoration(new GeneralDecoration.Builder().paddingLeft(16).paddingRight(16).color("#f1f3f4").build());
            decorationAdded = true;
        }
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setAdapter(style12Adapter);
    }
}
