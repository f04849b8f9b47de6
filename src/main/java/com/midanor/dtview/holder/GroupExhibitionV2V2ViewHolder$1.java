/*
 * Glide bitmap target built by GroupExhibitionV2V2ViewHolder for one ServiceInfo.DataBean, keeping
 * both as this$0 and val$dataBean; Glide hands the loaded bitmap to the native onResourceReady.
 */
package com.midanor.dtview.holder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.j2c.enhance.SoLoad371662184;

class GroupExhibitionV2V2ViewHolder$1 extends SimpleTarget<Bitmap> {
    final GroupExhibitionV2V2ViewHolder this$0;
    final ServiceInfo.DataBean val$dataBean;

    static {
        // Runs once when the class initializes, before the constructor or the native callback can
        // be reached.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                GroupExhibitionV2V2ViewHolder$1.class);
    }

    GroupExhibitionV2V2ViewHolder$1(GroupExhibitionV2V2ViewHolder this$0, ServiceInfo.DataBean dataBean) {
    	
        // The no-argument SimpleTarget constructor asks Glide for the image at its original size.
        super();
        this.this$0 = this$0;
        this.val$dataBean = dataBean;
        
    }

    @Override
    public native void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition);
}
