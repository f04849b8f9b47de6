/*
 * Provides a third Glide Bitmap target for TypeExhibitionV1V2ViewHolder, holding the holder and a
 * DataBean in final fields for the native onResourceReady.
 */
package com.midanor.dtview.holder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.j2c.enhance.SoLoad371662184;

class TypeExhibitionV1V2ViewHolder$5 extends SimpleTarget<Bitmap> {
    final TypeExhibitionV1V2ViewHolder this$0;
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", TypeExhibitionV1V2ViewHolder$5.class);
    }

    TypeExhibitionV1V2ViewHolder$5(TypeExhibitionV1V2ViewHolder this$0, ExhibitionWithTypeInfo.DataBean dataBean) {
        this.this$0 = this$0;
        this.val$dataBean = dataBean;
    }

    final ExhibitionWithTypeInfo.DataBean val$dataBean;

    /**
     * Receives the decoded Bitmap after a successful load, and any state it needs beyond its
     * arguments comes from this$0 and val$dataBean, since the class has no other fields.
     */
    native public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition);
}
