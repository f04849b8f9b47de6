/*
 * Binds ExhibitionInfo items to ExhibitionH4ViewHolder views inflated from the first h4-plus
 * layout. It passes the decoration flag when a holder is built, and the item with the captured
 * context on each bind.
 */
package com.midanor.dtview.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.ExhibitionH4ViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class ExhibitionH4ViewBinder extends ItemViewBinder<ExhibitionInfo, ExhibitionH4ViewHolder> {

    /**
     * Overwritten by each onCreateViewHolder call and passed to initData on every bind.
     */
    private Context mContext;

    /**
     * Read only in onCreateViewHolder, so setting it after holders exist affects only holders
     * created afterwards.
     */
    private boolean mIsShowDecoration;

    @NonNull
    @Override
    protected ExhibitionH4ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dtview_exhibition_item_h4_plus1, parent, false);
        mContext = root.getContext();
        return new ExhibitionH4ViewHolder(root, mIsShowDecoration);
    }

    @Override
    protected void onBindViewHolder(@NonNull ExhibitionH4ViewHolder holder, @NonNull ExhibitionInfo dataBean) {
        holder.initData(dataBean, mContext);
    }

    public void setShowDecoration(boolean showDecoration) {
        mIsShowDecoration = showDecoration;
    }
}
