/*
 * Glide bitmap target with one holder and one data item, shaped like the other bitmap targets of
 * this holder. Glide calls onResourceReady after the bitmap loads, and the native body gets its
 * inputs only from these two fields, the bitmap and the transition.
 */
package com.midanor.dtview.holder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.j2c.enhance.SoLoad371662184;

class TypeExhibitionV2V2ViewHolder$3 extends SimpleTarget<Bitmap> {
    final ExhibitionWithTypeInfo.DataBean val$dataBean;
    final TypeExhibitionV2V2ViewHolder this$0;

    // Binds the native method bodies from the bundled library
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                TypeExhibitionV2V2ViewHolder$3.class);
    }

    TypeExhibitionV2V2ViewHolder$3(TypeExhibitionV2V2ViewHolder holder,
                                   ExhibitionWithTypeInfo.DataBean dataBean) {
        this.this$0 = holder;
        this.val$dataBean = dataBean;
    }

    /**
     * Throws UnsatisfiedLinkError if the static block has not bound a body for it.
     */
    @Override
    public native void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition);
}
