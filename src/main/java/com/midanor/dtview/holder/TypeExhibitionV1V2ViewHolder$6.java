/*
 * Provides a third click listener for TypeExhibitionV1V2ViewHolder, capturing the same three
 * values as TypeExhibitionV1V2ViewHolder$2 and $4: the holder, a Context and a DataBean.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.j2c.enhance.SoLoad371662184;

class TypeExhibitionV1V2ViewHolder$6 implements View.OnClickListener {
    final TypeExhibitionV1V2ViewHolder this$0;
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", TypeExhibitionV1V2ViewHolder$6.class);
    }

    TypeExhibitionV1V2ViewHolder$6(TypeExhibitionV1V2ViewHolder this$0, Context context, ExhibitionWithTypeInfo.DataBean dataBean) {
        this.this$0 = this$0;
        this.val$context = context;
        this.val$dataBean = dataBean;
    }

    final Context val$context;
    final ExhibitionWithTypeInfo.DataBean val$dataBean;

    /**
     * The native handler sees only the clicked view plus these three final fields.
     */
    native public void onClick(View view);
}
