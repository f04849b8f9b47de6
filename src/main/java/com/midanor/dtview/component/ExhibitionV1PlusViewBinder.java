/*
 * Binds ExhibitionInfo items to ExhibitionV1PlusViewHolder views. The subscribe and item click
 * listeners are fixed through the constructor and handed to each holder as it is created, and no
 * setter exists to change them. Each bind only passes the item and the context captured at
 * creation.
 */
package com.midanor.dtview.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.ExhibitionV1Adapter;
import com.midanor.dtview.holder.ExhibitionV1PlusViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class ExhibitionV1PlusViewBinder extends ItemViewBinder<ExhibitionInfo, ExhibitionV1PlusViewHolder> {

    private Context                         mContext;
    /**
     * Typed as the ExhibitionV1Adapter listener and forwarded unchanged to each holder.
     */
    private ExhibitionV1Adapter.OnSubscribeClickListener mOnSubscribeClickListener;
    private ExhibitionV1PlusViewHolder.OnExhibitionV1PlusClickListener mOnExhibitionV1PlusClickListener;

    /**
     * The item click listener comes first here, but the holder constructor takes the subscribe
     * listener first; keep that order in mind when editing either call.
     */
    public ExhibitionV1PlusViewBinder(ExhibitionV1PlusViewHolder.OnExhibitionV1PlusClickListener exhibitionV1PlusClickListener, ExhibitionV1Adapter.OnSubscribeClickListener onSubscribeClickListener) {
        mOnSubscribeClickListener = onSubscribeClickListener;
        mOnExhibitionV1PlusClickListener = exhibitionV1PlusClickListener;
    }

    @NonNull
    @Override
    protected ExhibitionV1PlusViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                            @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dtview_type_exhibition_item_v1_plus, parent, false);
        // Overwritten by each onCreateViewHolder call and reused by every later bind.
        mContext = root.getContext();
        return new ExhibitionV1PlusViewHolder(root, mOnSubscribeClickListener,mOnExhibitionV1PlusClickListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ExhibitionV1PlusViewHolder holder, @NonNull ExhibitionInfo dataBean) {
        holder.initData(dataBean, mContext);
    }

}
