/*
 * A further click listener for GroupExhibitionH3ViewHolder, capturing the holder, a Context and
 * the DataBean for use by the native onClick.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.view.View;

import com.midanor.dtdataengine.bean.ServiceInfo;
import com.j2c.enhance.SoLoad371662184;

class GroupExhibitionH3ViewHolder$4 implements View.OnClickListener {
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", GroupExhibitionH3ViewHolder$4.class);
    }

    /**
     * The values are fixed here, so the listener stays bound to the data of its own bind.
     */
    GroupExhibitionH3ViewHolder$4(GroupExhibitionH3ViewHolder holder, Context context, ServiceInfo.DataBean dataBean) {
        this.this$0 = holder;
        this.val$context = context;
        this.val$dataBean = dataBean;
    }

    @Override
    public native void onClick(View view);

    final GroupExhibitionH3ViewHolder this$0;
    final Context val$context;
    final ServiceInfo.DataBean val$dataBean;
}
