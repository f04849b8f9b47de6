/*
 * Binds ExhibitionInfo items to ExhibitionH4PlusViewHolder3 views inflated from the second h4-plus
 * layout. The decoration flag and click listener are given to each holder as it is built. Each
 * bind only passes the item and the context captured at creation to initData, so those setters
 * must be called before the list first creates holders for them to apply everywhere.
 */
package com.midanor.dtview.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.ExhibitionH4PlusViewHolder3;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds an ExhibitionInfo to ExhibitionH4PlusViewHolder3; decoration and the "more" listener are
 * decided once, when the holder is built.
 */
public class ExhibitionH4PlusViewBinder2 extends ItemViewBinder<ExhibitionInfo, ExhibitionH4PlusViewHolder3> {

    /**
     * Overwritten by each onCreateViewHolder call and reused by every later bind.
     */
    private Context mContext;

    /**
     * Starts as false until setShowDecoration is called.
     */
    private boolean mIsShowDecoration;

    /**
     * Passed to each new holder even while it is still null.
     */
    private ExhibitionH4PlusViewHolder3.OnExhibitionH4PlusClickListener mOnExhibitionH4PlusClickListener;

    @NonNull
    @Override
    protected ExhibitionH4PlusViewHolder3 onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                             @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dtview_exhibition_item_h4_plus2, parent, false);
        mContext = root.getContext();
        // Holders already created keep the decoration flag and listener they were built with.
        ExhibitionH4PlusViewHolder3 holder = new ExhibitionH4PlusViewHolder3(root, mIsShowDecoration);
        holder.setOnExhibitionH4PlusClickListener(mOnExhibitionH4PlusClickListener);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ExhibitionH4PlusViewHolder3 holder, @NonNull ExhibitionInfo dataBean) {
        // Only the data is refreshed on bind; decoration and listener are not touched here.
        holder.initData(dataBean, mContext);
    }

    public void setShowDecoration(boolean showDecoration) {
        mIsShowDecoration = showDecoration;
    }

    public void setOnExhibitionH4PlusClickListener(ExhibitionH4PlusViewHolder3.OnExhibitionH4PlusClickListener onExhibitionH4PlusClickListener) {
        mOnExhibitionH4PlusClickListener = onExhibitionH4PlusClickListener;
    }
}
