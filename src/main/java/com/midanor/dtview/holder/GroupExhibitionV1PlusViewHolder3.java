/*
 * Builds the same nested-list exhibition group as its sibling, but with an adapter field typed
 * GroupExhibitionV1Adapter3. The constructor finds rv_services, decorates it once and stores the
 * header listener. Binding a ServiceInfo.DataBean is left to the native initData, linked through
 * the static block.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.GroupExhibitionV1Adapter3;
import com.midanor.dtview.decoration.ExhibitionDecoration;
import com.j2c.enhance.SoLoad371662184;

public class GroupExhibitionV1PlusViewHolder3 extends GroupBaseExhibitionViewHolder {

    private RecyclerView mRvV1Services;
    private GroupExhibitionV1Adapter3 mAdapter;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                GroupExhibitionV1PlusViewHolder3.class);
    }

    public GroupExhibitionV1PlusViewHolder3(View itemView, onExhibitionHeaderClickListener listener) {
        super(itemView);
        // Without an rv_services view in the inflated layout, this returns null and the next line
        // throws.
        mRvV1Services = itemView.findViewById(R.id.rv_services);
        // The decoration is added in the constructor so that rebinding the holder does not add it
        // again.
        mRvV1Services.addItemDecoration(new ExhibitionDecoration());
        setOnExhibitionHeaderClickListener(listener);
    }

    @Override
    native public void initData(@NonNull ServiceInfo.DataBean dataBean, Context context);
}
