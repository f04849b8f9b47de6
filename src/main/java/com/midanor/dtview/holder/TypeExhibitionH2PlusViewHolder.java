/*
 * Row holder that shows a list of services in the RecyclerView with id rv_services and keeps a
 * TypeExhibitionH2PlusAdapter field. The constructor finds the list and, on request, adds a
 * GridItemDecoration. The native initItemData then fills the row from a DataBean.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.TypeExhibitionH2PlusAdapter;
import com.midanor.dtview.decoration.GridItemDecoration;
import com.j2c.enhance.SoLoad371662184;

public class TypeExhibitionH2PlusViewHolder extends TypeExhibitionBaseViewHolder{

    private RecyclerView mRvH2Services;
    private TypeExhibitionH2PlusAdapter mAdapter;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                TypeExhibitionH2PlusViewHolder.class);
    }

    public TypeExhibitionH2PlusViewHolder(View itemView, boolean isShowDecoration) {
        super(itemView);
        mRvH2Services = (RecyclerView) itemView.findViewById(R.id.rv_services);
        // Added only in the constructor, which runs once per holder, so rebinding a recycled
        // holder never stacks a second decoration.
        if (isShowDecoration) {
            mRvH2Services.addItemDecoration(new GridItemDecoration(itemView.getContext()));
        }
    }

    @Override
    public native void initItemData(@NonNull ExhibitionWithTypeInfo.DataBean dataBean, Context context);

}
