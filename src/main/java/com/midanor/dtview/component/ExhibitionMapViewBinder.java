/*
 * Shows a list of service outlets for an exhibition item, plus a "nearby" link. The binder keeps
 * the outlet data supplied from outside and pushes it into each holder before the base bind runs.
 * The holder's setData builds a fresh adapter from the first exhibition service and the outlet
 * list, and shares its item-click observers with that adapter. A tap on "nearby" goes to an
 * OnMapClickObserver if one is registered, otherwise to GotoUtil.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midanor.binder.binder.BaseViewBinder;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.ServiceOutletInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.ExhibitionMapAdapter;
import com.midanor.dtview.observer.OnMapClickObserver;

import org.jetbrains.annotations.NotNull;

public class ExhibitionMapViewBinder extends BaseViewBinder<ExhibitionInfo, ExhibitionMapViewBinder.ExhibitionMapViewHolder> {
    private ServiceOutletInfo mServiceOutletInfo;

    /**
     * Must be called before binding. While this is null, setData returns early and no outlet list
     * is built.
     */
    public void setServiceOutletInfo(ServiceOutletInfo serviceOutletInfo) {
        this.mServiceOutletInfo = serviceOutletInfo;
    }

    @NonNull
    @Override
    protected ExhibitionMapViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ExhibitionMapViewHolder(getItemView(inflater, parent));
    }

    @Override
    protected void onBindViewHolder(@NotNull ExhibitionMapViewHolder holder, @NonNull ExhibitionInfo item) {
        // The outlet data is set before the base bind, so it is already in place when setData
        // reads it.
        holder.setServiceOutlet(mServiceOutletInfo);
        super.onBindViewHolder(holder, item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dtview_exhibition_item_map;
    }

    public static class ExhibitionMapViewHolder extends BaseViewHolderWrapper<ExhibitionInfo> {
        private TextView mTvNearby;
        private RecyclerView mRvServiceOutlet;
        private ServiceOutletInfo mServiceOutletInfo;

        public ExhibitionMapViewHolder(View itemView) {
            super(itemView);

            mTvNearby = itemView.findViewById(R.id.tv_nearby);
            mRvServiceOutlet = itemView.findViewById(R.id.rv_serviceOutlet);
        }

        public void setServiceOutlet(ServiceOutletInfo serviceOutlet) {
            this.mServiceOutletInfo = serviceOutlet;
        }

        @Override
        public void setData(ExhibitionInfo exhibitionInfo) {
            super.setData(exhibitionInfo);

            // On any missing piece setData returns without touching the views. A recycled holder
            // then keeps the adapter and listener from its previous bind.
            if (mServiceOutletInfo == null || mServiceOutletInfo.getData() == null || exhibitionInfo == null ||
                    exhibitionInfo.getData() == null || exhibitionInfo.getData().size() <= 0) {
                return;
            }

            // Only the first exhibition service is used, both for the adapter and for the "nearby"
            // link.
            ExhibitionServiceBean exhibition = exhibitionInfo.getData().get(0);
            mRvServiceOutlet.setLayoutManager(new LinearLayoutManager(getMContext()));
            // A new layout manager and adapter are created on every bind.
            ExhibitionMapAdapter mAdapter = new ExhibitionMapAdapter(getMContext(), exhibition, mServiceOutletInfo.getData().getList());
            // The holder's registered observers are passed to the adapter's item-click dispatcher,
            // so taps on outlet rows reach the same observers.
            mAdapter.getOnItemClick().dispatchObserver(getOnItemClick().getObserverList());
            mRvServiceOutlet.setAdapter(mAdapter);

            // The listener captures this bind's exhibition and is replaced on each bind.
            mTvNearby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnMapClickObserver observer = getObserver(OnMapClickObserver.class);
                    if (observer != null) {
                        observer.onExhibitionItemClick(getMContext(), exhibition, "办事地图");
                    } else {
                        // This is the fallback when no map observer is registered; it navigates
                        // directly using the same label.
                        GotoUtil.applicationTurnTo(getMContext(), exhibition, "办事地图");
                    }
                }
            });
        }
    }
}
