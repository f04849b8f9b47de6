/*
 * This is one of three bitmap targets with the same shape in this holder's family. It stores the
 * holder and a bean, and the native onResourceReady receives the bitmap Glide decoded for that
 * request.
 */
package com.midanor.dtview.holder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.j2c.enhance.SoLoad371662184;

class GroupExhibitionV1V2ViewHolder$3 extends SimpleTarget<Bitmap> {
    /**
     * This field refers back to the holder. The holder's private panel layouts are reachable from
     * here only through its package-private static access$ getters.
     */
    final GroupExhibitionV1V2ViewHolder this$0;
    /**
     * The bean is held final, so a late image for a recycled row still carries the bean it was
     * requested for.
     */
    final ServiceInfo.DataBean val$dataBean;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                GroupExhibitionV1V2ViewHolder$3.class);
    }

    GroupExhibitionV1V2ViewHolder$3(final GroupExhibitionV1V2ViewHolder viewHolder, final ServiceInfo.DataBean dataBean) {
        this.this$0 = viewHolder;
        this.val$dataBean = dataBean;
    }

    @Override
    native public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition);
}
