/*
 * Matches TypeExhibitionV1PlusViewHolder2 except that its adapter field is a
 * TypeExhibitionV1Adapter3: the constructor wires up the R.id.rv_services RecyclerView and the
 * header listener, and the native initItemData binds a DataBean.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.TypeExhibitionV1Adapter3;
import com.midanor.dtview.decoration.ExhibitionDecoration;
import com.j2c.enhance.SoLoad371662184;

public class TypeExhibitionV1PlusViewHolder3 extends TypeExhibitionBaseViewHolder {
    private RecyclerView mRvH4Services;
    private TypeExhibitionV1Adapter3 mAdapter;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", TypeExhibitionV1PlusViewHolder3.class);
    }

    public TypeExhibitionV1PlusViewHolder3(View itemView, onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        super(itemView);
        mRvH4Services = itemView.findViewById(R.id.rv_services);
        // Added once per holder in the constructor rather than on each bind, because
        // addItemDecoration appends to the RecyclerView's list and repeated calls on a recycled
        // holder would stack decorations.
        mRvH4Services.addItemDecoration(new ExhibitionDecoration());
        setOnExhibitionHeaderClickListener(onExhibitionHeaderClickListener);
    }

    @Override
    public native void initItemData(@NonNull ExhibitionWithTypeInfo.DataBean dataBean, Context context);
}
