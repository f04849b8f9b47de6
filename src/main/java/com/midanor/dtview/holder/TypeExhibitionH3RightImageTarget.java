/*
 * Glide bitmap target for the right image of a three-column exhibition row; Glide calls
 * onResourceReady with the loaded bitmap, and the native body has the holder and data item
 * captured at construction.
 */
package com.midanor.dtview.holder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.j2c.enhance.SoLoad371662184;

class TypeExhibitionH3RightImageTarget extends SimpleTarget<Bitmap> {
    final TypeExhibitionH3ViewHolder holder;
    final ExhibitionWithTypeInfo.DataBean dataBean;

    // native method implementations live in the bundled library
    static {
        // Runs once when the class initializes, which always precedes the constructor, so the
        // library is in place before Glide can deliver a bitmap.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                TypeExhibitionH3RightImageTarget.class);
    }

    TypeExhibitionH3RightImageTarget(TypeExhibitionH3ViewHolder holder, ExhibitionWithTypeInfo.DataBean dataBean) {
        this.holder = holder;
        this.dataBean = dataBean;
    }

    /**
     * Glide passes a non-null bitmap, but the transition may be null, so the body cannot count on
     * one.
     */
    @Override
    public native void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition);
}
