/*
 * Glide bitmap target tied to one holder and one data item. Once Glide has loaded the requested
 * bitmap, it calls onResourceReady, whose native body reaches the holder and the item through the
 * two final fields the constructor sets.
 */
package com.midanor.dtview.holder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.j2c.enhance.SoLoad371662184;

class TypeExhibitionV2V2ViewHolder$1 extends SimpleTarget<Bitmap> {
    final TypeExhibitionV2V2ViewHolder this$0;
    final ExhibitionWithTypeInfo.DataBean val$dataBean;

    // Binds the native method bodies from the bundled library
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                TypeExhibitionV2V2ViewHolder$1.class);
    }

    TypeExhibitionV2V2ViewHolder$1(TypeExhibitionV2V2ViewHolder holder,
                                   ExhibitionWithTypeInfo.DataBean dataBean) {
                                   this.this$0 = holder;
                                   this.val$dataBean = dataBean;
    }

    /**
     * If no body has been bound, a call here throws UnsatisfiedLinkError instead of running.
     */
    @Override
    public native void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition);
}
