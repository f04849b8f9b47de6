/*
 * Binds a service group shown in the rv_services RecyclerView. Unlike the grid holders, it always
 * adds an ExhibitionDecoration, and it registers a header click listener through the base class at
 * construction. The native initData binds a ServiceInfo.DataBean with a Context.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.GroupExhibitionV1Adapter;
import com.midanor.dtview.decoration.ExhibitionDecoration;
import com.j2c.enhance.SoLoad371662184;

/**
 * 模块：服务首页
 * 子模块：组合展示样式基类
 * 子模块描述：设置组合展示样式V1的ViewHolder
 */

public class GroupExhibitionV1PlusViewHolder extends GroupBaseExhibitionViewHolder {
    static {
        // Runs at class initialization, before the constructor or native initData can execute.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", GroupExhibitionV1PlusViewHolder.class);
    }

    private GroupExhibitionV1Adapter mAdapter;
    private RecyclerView mRvV1Services;

    public GroupExhibitionV1PlusViewHolder(View itemView, onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        super(itemView);
        mRvV1Services = itemView.findViewById(R.id.rv_services);
        // There is no flag here: every instance gets this decoration exactly once.
        mRvV1Services.addItemDecoration(new ExhibitionDecoration());
        // Registered before any bind, so the listener is in place by the time initData runs.
        setOnExhibitionHeaderClickListener(onExhibitionHeaderClickListener);
    }

    @Override
    public native void initData(@NonNull ServiceInfo.DataBean dataBean, Context context);


}
