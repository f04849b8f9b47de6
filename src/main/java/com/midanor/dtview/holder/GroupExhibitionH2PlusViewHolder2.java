/*
 * Same setup as the other H2 holder, but it pairs with GroupExhibitionH2PlusAdapter2. The
 * constructor looks up rv_services and may decorate it. The native initData then binds a
 * ServiceInfo.DataBean with a Context.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.GroupExhibitionH2PlusAdapter2;
import com.midanor.dtview.decoration.GridItemDecoration;
import com.j2c.enhance.SoLoad371662184;

/**
 * 子模块描述：“服务”里面的H2类型
 */

public class GroupExhibitionH2PlusViewHolder2 extends GroupBaseExhibitionViewHolder {
    static {
        // Runs once at class initialization, before any instance is built or initData is called.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", GroupExhibitionH2PlusViewHolder2.class);
    }

    private GroupExhibitionH2PlusAdapter2 mAdapter;
    private RecyclerView mRvH2Services;

    public GroupExhibitionH2PlusViewHolder2(View itemView, boolean isShowDecoration) {
        super(itemView);
        mRvH2Services = itemView.findViewById(R.id.rv_services);
        // Decoration is decided per holder at creation. Passing false leaves the list with no
        // added spacing for the holder's whole life.
        if (isShowDecoration) {
            mRvH2Services.addItemDecoration(new GridItemDecoration(itemView.getContext()));
        }
    }

    @Override
    public native void initData(@NonNull ServiceInfo.DataBean dataBean, Context context);
}
