/*
 * Glide target receiving a Bitmap for one ServiceInfo.DataBean of GroupExhibitionV2V2ViewHolder;
 * the holder and bean are captured at construction and used by the native onResourceReady.
 */
package com.midanor.dtview.holder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.j2c.enhance.SoLoad371662184;

class GroupExhibitionV2V2ViewHolder$5 extends SimpleTarget<Bitmap> {
    final GroupExhibitionV2V2ViewHolder this$0;
    final ServiceInfo.DataBean val$dataBean;

    static {
        // Class initialization runs this once, before the constructor or onResourceReady can be
        // called.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                GroupExhibitionV2V2ViewHolder$5.class);
    }

    GroupExhibitionV2V2ViewHolder$5(GroupExhibitionV2V2ViewHolder this$0, ServiceInfo.DataBean dataBean) {
        // SimpleTarget's no-argument constructor makes Glide load the image at its original size.
        super();
        this.this$0 = this$0;
        this.val$dataBean = dataBean;
    }

    @Override
    public native void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition);
}
