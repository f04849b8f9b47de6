/*
 * Shows an exhibition's service list as a vertical list with a padded divider between rows. The
 * divider decoration is added from the constructor. Each setData builds a new adapter and
 * LinearLayoutManager, copies the holder's click observers into the adapter and submits the
 * service list.
 */
package com.midanor.dtview.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtview.adapter.Style11Adapter;
import com.midanor.dtview.base.BaseRecyclerViewViewHolder;
import com.midanor.dtview.decoration.GeneralDecoration;

public class Style11ViewHolder extends BaseRecyclerViewViewHolder<ExhibitionBean> {

    public Style11ViewHolder(View view) {
        super(view, false);
        init();
    }

    public Style11ViewHolder(View view, boolean isGroup) {
        super(view, isGroup);
        init();
    }

    /**
     * Runs from both constructors, so this decoration is added once per holder however many times
     * it is bound.
     */
    private void init() {

        int paddingLeft = 16;
        int paddingRight = 16;
        GeneralDecoration generalDecoration = new GeneralDecoration.Builder()
                .paddingLeft(paddingLeft)
                .paddingRight(paddingRight)
                .color("#f1f3f4")
                .build();
        getRecyclerView().addItemDecoration(generalDecoration);

    }

    @Override
    public void setData(ExhibitionBean data) {
        super.setData(data);
        Style11Adapter style175Adapter = new Style11Adapter(getMContext(), data.getExhibitionName(), data.getLayoutType());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getMContext());

        // Copies the holder's observers into the new adapter, so item clicks in the inner list
        // reach the same listeners.
        style175Adapter.getOnItemClick().dispatchObserver(getOnItemClick().getObserverList());
        style175Adapter.submitList(data.getExhibitionService());
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setAdapter(style175Adapter);
    }
}
