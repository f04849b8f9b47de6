/*
 * Glide bitmap target created by GroupExhibitionV2V2ViewHolder with one ServiceInfo.DataBean; both
 * are kept so the native onResourceReady can reach them when Glide delivers the decoded bitmap.
 */
package com.midanor.dtview.holder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.j2c.enhance.SoLoad371662184;

class GroupExhibitionV2V2ViewHolder$3 extends SimpleTarget<Bitmap> {
    final GroupExhibitionV2V2ViewHolder this$0;
    final ServiceInfo.DataBean val$dataBean;

    static {
        // Executes once during class initialization, so it finishes before any instance exists or
        // the callback fires.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                GroupExhibitionV2V2ViewHolder$3.class);
    }

    GroupExhibitionV2V2ViewHolder$3(GroupExhibitionV2V2ViewHolder this$0, ServiceInfo.DataBean dataBean) {
        // With no size given, SimpleTarget requests the bitmap at its original dimensions.
        super();
        this.this$0 = this$0;
        this.val$dataBean = dataBean;
    }

    @Override
    public native void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition);
}
