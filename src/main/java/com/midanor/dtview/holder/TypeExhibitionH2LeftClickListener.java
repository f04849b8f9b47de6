/*
 * Click handler for the left side of a two-column exhibition row; it keeps the row's holder, a
 * Context and the bound data item, and its onClick body is native.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.j2c.enhance.SoLoad371662184;

class TypeExhibitionH2LeftClickListener implements View.OnClickListener {
    final TypeExhibitionH2ViewHolder holder;
    final Context context;
    final ExhibitionWithTypeInfo.DataBean dataBean;

    // native method implementations live in the bundled library
    static {
        // Runs once at class initialization, before any instance exists, so the library is loaded
        // ahead of every onClick call.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                TypeExhibitionH2LeftClickListener.class);
    }

    TypeExhibitionH2LeftClickListener(TypeExhibitionH2ViewHolder holder, Context context, ExhibitionWithTypeInfo.DataBean dataBean) {
        this.holder = holder;
        this.context = context;
        this.dataBean = dataBean;
    }

    @Override
    public native void onClick(View view);
}
