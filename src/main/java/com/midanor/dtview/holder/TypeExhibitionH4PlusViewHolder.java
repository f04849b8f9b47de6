/*
 * View holder for an exhibition block shown as a RecyclerView. The constructor finds rv_services,
 * adds a GridItemDecoration only when asked, and registers the header click listener through the
 * base class. The native initItemData then binds the data item.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.TypeExhibitionH4PlusAdapter;
import com.midanor.dtview.decoration.GridItemDecoration;
import com.j2c.enhance.SoLoad371662184;

public class TypeExhibitionH4PlusViewHolder extends TypeExhibitionBaseViewHolder {
    private RecyclerView mRvH4Services;
    private TypeExhibitionH4PlusAdapter mAdapter;

    // native method implementations live in the bundled library
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                TypeExhibitionH4PlusViewHolder.class);
    }

    public TypeExhibitionH4PlusViewHolder(View itemView, boolean isShowDecoration, onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        super(itemView);

        mRvH4Services = ((RecyclerView) itemView.findViewById(R.id.rv_services));
        // addItemDecoration appends to the list on every call, so adding it once here rather than
        // on each bind of a reused holder keeps a single decoration; with the flag false the list
        // has none.
        if (isShowDecoration) mRvH4Services.addItemDecoration(new GridItemDecoration(itemView.getContext()));

        // The listener is registered at construction, so it stays the same for every later bind of
        // this holder.
        setOnExhibitionHeaderClickListener(onExhibitionHeaderClickListener);
    }

    @Override
    public native void initItemData(@NonNull ExhibitionWithTypeInfo.DataBean dataBean, Context context);
}
