/*
 * View holder for a V1 exhibition block shown as a RecyclerView. Unlike the grid holders, it takes
 * no decoration flag: the constructor always adds one ExhibitionDecoration and registers the
 * header click listener. The native initItemData then binds the data item.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.TypeExhibitionV1Adapter;
import com.midanor.dtview.decoration.ExhibitionDecoration;
import com.j2c.enhance.SoLoad371662184;

public class TypeExhibitionV1PlusViewHolder extends TypeExhibitionBaseViewHolder {
    private RecyclerView mRvH4Services;
    private TypeExhibitionV1Adapter mAdapter;

    // native method implementations live in the bundled library
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                TypeExhibitionV1PlusViewHolder.class);
    }

    public TypeExhibitionV1PlusViewHolder(View itemView, onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        super(itemView);

        mRvH4Services = ((RecyclerView) itemView.findViewById(R.id.rv_services));
        // Added once in the constructor, since each addItemDecoration call appends another
        // decoration, so adding it on every bind of a reused holder would stack them.
        mRvH4Services.addItemDecoration(new ExhibitionDecoration());
        // Registered through the base class at construction, so a reused holder keeps the same
        // header listener across binds.
        setOnExhibitionHeaderClickListener(onExhibitionHeaderClickListener);
    }

    @Override
    public native void initItemData(@NonNull ExhibitionWithTypeInfo.DataBean dataBean, Context context);
}
