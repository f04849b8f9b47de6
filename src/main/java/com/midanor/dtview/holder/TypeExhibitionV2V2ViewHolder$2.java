/*
 * Click listener that keeps a holder, a Context and one data item in final fields set at
 * construction. The native onClick body can read them when the view this listener is attached to
 * is tapped.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.j2c.enhance.SoLoad371662184;

class TypeExhibitionV2V2ViewHolder$2 implements View.OnClickListener {
    final ExhibitionWithTypeInfo.DataBean val$dataBean;

    final TypeExhibitionV2V2ViewHolder this$0;
    final Context val$context;

    // Binds the native method bodies from the bundled library
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                TypeExhibitionV2V2ViewHolder$2.class);
    }

    TypeExhibitionV2V2ViewHolder$2(TypeExhibitionV2V2ViewHolder holder, Context context,
                                   ExhibitionWithTypeInfo.DataBean dataBean)
    {
        this.this$0 = holder;
        this.val$context = context;
        this.val$dataBean = dataBean;
    }

    /**
     * Runs on each click of the view this listener was set on, and that view is the argument
     * passed in.
     */
    @Override
    public native void onClick(View v);
}
