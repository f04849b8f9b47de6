/*
 * This is a click listener holding the owning holder, a Context and one bean. Its native onClick
 * reacts to a tap using those three captured references.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.view.View;

import com.midanor.dtdataengine.bean.ServiceInfo;
import com.j2c.enhance.SoLoad371662184;

class GroupExhibitionV1V2ViewHolder$6 implements View.OnClickListener {
    final GroupExhibitionV1V2ViewHolder this$0;
    /**
     * The Context is kept by reference, so the listener holds it until the view drops the
     * listener.
     */
    final Context val$context;
    /**
     * This is the bean the click refers to, captured when the listener was built.
     */
    final ServiceInfo.DataBean val$dataBean;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                GroupExhibitionV1V2ViewHolder$6.class);
    }

    GroupExhibitionV1V2ViewHolder$6(final GroupExhibitionV1V2ViewHolder viewHolder, final Context context, final ServiceInfo.DataBean dataBean) {
        this.this$0 = viewHolder;
        this.val$context = context;
        this.val$dataBean = dataBean;
    }

    @Override
    native public void onClick(View v);
}
