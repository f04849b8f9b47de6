package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.binder.binder.BaseViewBinder;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.ExhibitionRecyclerViewViewHolder;

/**
 * One exhibition as a header over a horizontal list of its services (the list's item layout
 * follows the exhibition's layout type); the observers registered here reach the holder and its
 * list.
 */
public class ExhibitionRecyclerViewBinder extends BaseViewBinder<ExhibitionBean, ExhibitionRecyclerViewViewHolder> {

    @NonNull
    @Override
    protected ExhibitionRecyclerViewViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ExhibitionRecyclerViewViewHolder(getItemView(inflater, parent));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dtview_exhibition_item;
    }
}
