/*
 * Binds one service group shown as a RecyclerView inside a list item. The constructor finds the
 * list under rv_services and may add a grid decoration to it. The native initData later fills the
 * item from a ServiceInfo.DataBean and a Context.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.GroupExhibitionH2PlusAdapter;
import com.midanor.dtview.decoration.GridItemDecoration;
import com.j2c.enhance.SoLoad371662184;

/**
 * 模块：服务首页
 * 子模块：组合展示样式基类
 * 子模块描述：设置组合展示样式H2的ViewHolder
 */

public class GroupExhibitionH2PlusViewHolder extends GroupBaseExhibitionViewHolder {
    static {
        // Runs once, when the class is first initialized, so it finishes before any constructor or
        // initData call on this class can run.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", GroupExhibitionH2PlusViewHolder.class);
    }

    private GroupExhibitionH2PlusAdapter mAdapter;
    private RecyclerView mRvH2Services;

    public GroupExhibitionH2PlusViewHolder(View itemView,boolean isShowDecoration) {
        super(itemView);
        mRvH2Services = itemView.findViewById(R.id.rv_services);
        // The decoration is added only at construction. A recycled holder keeps the choice it was
        // created with, and rebinding never stacks a second decoration.
        if(isShowDecoration){
            mRvH2Services.addItemDecoration(new GridItemDecoration(itemView.getContext()));
        }
    }

    @Override
    public native void initData(@NonNull ServiceInfo.DataBean dataBean, Context context);
}
