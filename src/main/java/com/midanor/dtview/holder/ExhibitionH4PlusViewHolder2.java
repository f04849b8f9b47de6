/*
 * Shows an exhibition's items as a four-column grid in the base holder's RecyclerView, with
 * divider, header and footer turned off. Each setData call builds a new adapter from the current
 * list and passes this holder's click observers to it.
 */
package com.midanor.dtview.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtview.adapter.ExhibitionH4PlusAdapter;
import com.midanor.dtview.base.BaseRecyclerViewViewHolder;

public class ExhibitionH4PlusViewHolder2 extends BaseRecyclerViewViewHolder<ExhibitionInfo> {

    public ExhibitionH4PlusViewHolder2(View  item) {
        super(item, false);
        setShowDivider(false);
        setShowHeader(false);
        setShowFooter(false);
    }

    @Override
    public void setData(@NonNull ExhibitionInfo exhibitionInfo) {
        super.setData(exhibitionInfo);
        // A null list returns early and leaves the RecyclerView with whatever adapter it had
        // before.
        if (exhibitionInfo.getData() == null) {
            return;
        }
        int size = exhibitionInfo.getData().size();
        // The cap applies only when the stored "CityTemplate" value is 4: 12 items then show 8,
        // while any other template shows all 12.
        if (SharedPreferencesUtil.getInt("CityTemplate", 0) == 4 && exhibitionInfo.getData().size() > 8) {
            size = 8;
        }

        ExhibitionH4PlusAdapter adapter = new ExhibitionH4PlusAdapter(getMContext());
        adapter.submitList(exhibitionInfo.getData().subList(0, size));

        adapter.getOnItemClick().dispatchObserver(getOnItemClick().getObserverList());
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getMContext(), 4);
        getRecyclerView().setLayoutManager(mLayoutManager);
        getRecyclerView().setAdapter(adapter);
    }
}
