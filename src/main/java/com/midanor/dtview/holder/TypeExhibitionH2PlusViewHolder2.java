/*
 * Row holder that shows a list of services in the RecyclerView with id rv_services and keeps a
 * TypeExhibitionH2PlusAdapter2 field. The constructor finds the list and, on request, adds a
 * GridItemDecoration. The native initItemData then fills the row from a DataBean.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.TypeExhibitionH2PlusAdapter2;
import com.midanor.dtview.decoration.GridItemDecoration;
import com.j2c.enhance.SoLoad371662184;

public class TypeExhibitionH2PlusViewHolder2 extends TypeExhibitionBaseViewHolder {

    private RecyclerView mRvH2Services;
    private TypeExhibitionH2PlusAdapter2 mAdapter;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                TypeExhibitionH2PlusViewHolder2.class);
    }

    public TypeExhibitionH2PlusViewHolder2(View itemView, boolean isShowDecoration) {
        super(itemView);
        mRvH2Services = (RecyclerView) itemView.findViewById(R.id.rv_services);
        // Added only in the constructor, once per holder, so recycling and rebinding never add a
        // second decoration to the same list.
        if (isShowDecoration) {
            mRvH2Services.addItemDecoration(new GridItemDecoration(itemView.getContext()));
        }
    }

    @Override
    public native void initItemData(@NonNull ExhibitionWithTypeInfo.DataBean dataBean, Context context);
}
