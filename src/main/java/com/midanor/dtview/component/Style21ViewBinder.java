package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.binder.binder.BaseViewBinder;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.Style21ViewHolder;

/**
 * Style 21: the user's subscribed services as one horizontal row under a "订阅" header; the
 * observers registered here (header "全部订阅", item clicks) reach the holder and its list.
 */
public class Style21ViewBinder extends BaseViewBinder<SubscribeExhibitionInfo, Style21ViewHolder> {

    @NonNull
    @Override
    protected Style21ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Style21ViewHolder(getItemView(inflater, parent));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dtview_exhibition_item;
    }
}
