/*
 * Another Glide bitmap target for GroupExhibitionH3ViewHolder, separate from the others so that
 * each image load has its own callback. It carries the holder and DataBean into the native
 * onResourceReady.
 */
package com.midanor.dtview.holder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.j2c.enhance.SoLoad371662184;

class GroupExhibitionH3ViewHolder$3 extends SimpleTarget<Bitmap> {
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", GroupExhibitionH3ViewHolder$3.class);
    }

    /**
     * Storing both values at creation keeps a late result matched to the bind that began its load.
     */
    GroupExhibitionH3ViewHolder$3(GroupExhibitionH3ViewHolder holder, ServiceInfo.DataBean dataBean) {
        this.this$0 = holder;
        this.val$dataBean = dataBean;
    }

    @Override
    public native void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition);

    final GroupExhibitionH3ViewHolder this$0;
    final ServiceInfo.DataBean val$dataBean;
}
