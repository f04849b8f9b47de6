/*
 * Binds a service group shown in a RecyclerView that the constructor finds under rv_services, with
 * an optional grid decoration. The native initData fills it from a ServiceInfo.DataBean using a
 * Context. The mAdapter field is typed for GroupExhibitionH4PlusAdapter.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.GroupExhibitionH4PlusAdapter;
import com.midanor.dtview.decoration.GridItemDecoration;
import com.j2c.enhance.SoLoad371662184;

/**
 * 模块：服务首页
 * 子模块：组合展示样式基类
 * 子模块描述：设置组合展示样式H4的ViewHolder
 */

public class GroupExhibitionH4PlusViewHolder extends GroupBaseExhibitionViewHolder {
    static {
        // Runs once at class initialization, before any holder is built or its native method runs.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", GroupExhibitionH4PlusViewHolder.class);
    }

    private GroupExhibitionH4PlusAdapter mAdapter;
    private RecyclerView mRvH4Services;

    public GroupExhibitionH4PlusViewHolder(View itemView,boolean isShowDecoration) {
        super(itemView);
        mRvH4Services = itemView.findViewById(R.id.rv_services);
        // Spacing is chosen once per holder. Recycling never re-adds it, so decorations do not
        // stack.
        if(isShowDecoration){
            mRvH4Services.addItemDecoration(new GridItemDecoration(itemView.getContext()));
        }
    }

    @Override
    public native void initData(@NonNull ServiceInfo.DataBean dataBean, Context context);


}
