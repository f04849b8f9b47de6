/*
 * Shows up to maxSize of an exhibition's services in a four-column grid. setData builds a new
 * adapter that is told both the cap and the full list size. It gives the adapter the exhibition
 * code and the holder's click observers, then submits only the capped head of the list.
 */
package com.midanor.dtview.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtview.adapter.Style1819Adapter;
import com.midanor.dtview.base.BaseRecyclerViewViewHolder;

public class Style1819ViewHolder extends BaseRecyclerViewViewHolder<ExhibitionBean> {

    /**
     * The cap is fixed at construction; it must not be negative, as subList rejects a negative end
     * index.
     */
    private int maxSize;

    public Style1819ViewHolder(View view, int maxSize) {
        super(view, false);
        this.maxSize = maxSize;
    }

    public Style1819ViewHolder(View view, int maxSize, boolean isGroup) {
        super(view, isGroup);
        this.maxSize = maxSize;
    }

    @Override
    public void setData(@NonNull ExhibitionBean data) {
        super.setData(data);

        // A null service list clears the RecyclerView, so a reused holder does not keep showing
        // its earlier content.
        if (data.getExhibitionService() != null) {
            Style1819Adapter style179Adapter = new Style1819Adapter(getMContext(), data.getExhibitionName(), data.getLayoutType(), maxSize, data.getExhibitionService().size());
            style179Adapter.setExhibitionCode(data.getCode());
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getMContext(), 4);
            style179Adapter.getOnItemClick().dispatchObserver(getOnItemClick().getObserverList());
            // With maxSize 8 and 11 services, the adapter gets items 0 to 7 while its constructor
            // still received 11; with 5 services, all 5 are shown. subList returns a view of the
            // bean's list, not a copy.
            style179Adapter.submitList(data.getExhibitionService().subList(0,Math.min(maxSize,data.getExhibitionService().size())));
            getRecyclerView().setLayoutManager(layoutManager);
            getRecyclerView().setAdapter(style179Adapter);
        } else {
            getRecyclerView().setAdapter(null);
        }

    }
}
