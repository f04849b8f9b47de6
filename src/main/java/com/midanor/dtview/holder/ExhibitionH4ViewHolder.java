/*
 * Shows an ExhibitionInfo's data as a four-column grid, building a new ExhibitionH4Adapter and
 * grid layout manager on each bind.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.ExhibitionH4Adapter;
import com.midanor.dtview.decoration.GridItemDecoration;

public class ExhibitionH4ViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView mRvH4Services;

    private ExhibitionH4Adapter mAdapter;

    public ExhibitionH4ViewHolder(View itemView, boolean isShowDecoration) {
        super(itemView);
        mRvH4Services = itemView.findViewById(R.id.rv_services);
        // Added once per holder, so rebinding never adds a second decoration.
        if (isShowDecoration) {
            mRvH4Services.addItemDecoration(new GridItemDecoration(itemView.getContext()));
        }
    }

    public void initData(@NonNull ExhibitionInfo dataBean, Context context) {
        // When the data is null nothing is changed, and the list keeps whatever adapter it already
        // had.
        if (dataBean.getData() != null) {
            mAdapter = new ExhibitionH4Adapter(dataBean.getData(), context);
            // Four columns: for example, ten items fill rows of 4, 4 and 2.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 4);
            mRvH4Services.setLayoutManager(layoutManager);
            mRvH4Services.setAdapter(mAdapter);
        }
    }
}
