/*
 * Click listener holding GroupExhibitionV2V2ViewHolder, a Context and one ServiceInfo.DataBean;
 * what a click does is in the native onClick.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.view.View;

import com.midanor.dtdataengine.bean.ServiceInfo;
import com.j2c.enhance.SoLoad371662184;

class GroupExhibitionV2V2ViewHolder$8 implements android.view.View.OnClickListener {
    final GroupExhibitionV2V2ViewHolder this$0;
    final Context val$context;
    final ServiceInfo.DataBean val$dataBean;

    static {
        // Runs once when this class initializes, before any click can be handled.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                GroupExhibitionV2V2ViewHolder$8.class);
    }

    GroupExhibitionV2V2ViewHolder$8(GroupExhibitionV2V2ViewHolder this$0, Context context, ServiceInfo.DataBean dataBean) {
        // Each captured reference is final and set only here.
        this.this$0=this$0;
        this.val$context=context;
        this.val$dataBean=dataBean;
    }

    @Override
    public native void onClick(View v);
}
