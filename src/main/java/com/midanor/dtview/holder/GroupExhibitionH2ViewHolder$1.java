/*
 * A Glide bitmap target made for one GroupExhibitionH2ViewHolder and the DataBean it was binding.
 * When the image has loaded, Glide calls the native onResourceReady, which has both captured
 * values at hand.
 */
package com.midanor.dtview.holder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.j2c.enhance.SoLoad371662184;

class GroupExhibitionH2ViewHolder$1 extends SimpleTarget<Bitmap> {
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", GroupExhibitionH2ViewHolder$1.class);
    }

    /**
     * Holder and data are kept in final fields. A late image is therefore paired with the bind
     * that started the load, not with whatever the holder shows now.
     */
    GroupExhibitionH2ViewHolder$1(GroupExhibitionH2ViewHolder holder, ServiceInfo.DataBean dataBean) {
        this.this$0 = holder;
        this.val$dataBean = dataBean;
    }

    @Override
    public native void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition);

    final GroupExhibitionH2ViewHolder this$0;
    final ServiceInfo.DataBean val$dataBean;
}
