/*
 * Prepares a row holding a nested RecyclerView, found by R.id.rv_services, with an
 * ExhibitionDecoration and the header click listener, and the native initItemData then binds a
 * DataBean to it.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.TypeExhibitionV1Adapter2;
import com.midanor.dtview.decoration.ExhibitionDecoration;
import com.j2c.enhance.SoLoad371662184;

public class TypeExhibitionV1PlusViewHolder2 extends TypeExhibitionBaseViewHolder {
    private RecyclerView mRvH4Services;
    private TypeExhibitionV1Adapter2 mAdapter;

    static {
        // Runs once, when the class is initialized, which comes before the constructor or any
        // native call, and passes this class to SoLoad371662184.loadJ2CSo.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", TypeExhibitionV1PlusViewHolder2.class);
    }

    public TypeExhibitionV1PlusViewHolder2(View itemView, onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        super(itemView);
        mRvH4Services = itemView.findViewById(R.id.rv_services);
        mRvH4Services.addItemDecoration(new ExhibitionDecoration());
        setOnExhibitionHeaderClickListener(onExhibitionHeaderClickListener);
    }

    @Override
    public native void initItemData(@NonNull ExhibitionWithTypeInfo.DataBean dataBean, Context context);
}
