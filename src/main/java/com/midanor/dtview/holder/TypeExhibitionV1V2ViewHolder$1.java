/*
 * Serves as the Glide target that receives a loaded Bitmap, and the constructor keeps the owning
 * TypeExhibitionV1V2ViewHolder and a DataBean in final fields so the native onResourceReady can
 * use both once the asynchronous load completes.
 */
package com.midanor.dtview.holder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.j2c.enhance.SoLoad371662184;

class TypeExhibitionV1V2ViewHolder$1 extends SimpleTarget<Bitmap> {
    final TypeExhibitionV1V2ViewHolder this$0;
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", TypeExhibitionV1V2ViewHolder$1.class);
    }

    TypeExhibitionV1V2ViewHolder$1(TypeExhibitionV1V2ViewHolder this$0, ExhibitionWithTypeInfo.DataBean dataBean) {
        this.this$0 = this$0;
        this.val$dataBean = dataBean;
    }

    final ExhibitionWithTypeInfo.DataBean val$dataBean;

    /**
     * Glide calls this only after a successful load and not when the load fails.
     */
    native public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition);
}
