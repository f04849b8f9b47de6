/*
 * Click listener holding one holder, a Context and one data item, all final. onClick is native and
 * runs on each tap of the view the listener is set on.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.j2c.enhance.SoLoad371662184;

class TypeExhibitionV2V2ViewHolder$6 implements View.OnClickListener {
    final ExhibitionWithTypeInfo.DataBean val$dataBean;
    final TypeExhibitionV2V2ViewHolder this$0;
    final Context val$context;

    // Binds the native method bodies from the bundled library
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                TypeExhibitionV2V2ViewHolder$6.class);
    }

    /**
     * Holding the Context keeps it reachable for as long as this listener stays attached to a
     * view.
     */
    TypeExhibitionV2V2ViewHolder$6(TypeExhibitionV2V2ViewHolder holder, Context context,
                                   ExhibitionWithTypeInfo.DataBean dataBean) {
        this.this$0 = holder;
        this.val$context = context;
        this.val$dataBean = dataBean;
    }

    @Override
    public native void onClick(View view);
}
