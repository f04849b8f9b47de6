/*
 * Binds a service group held in the rv_services RecyclerView, optionally decorated as a grid when
 * created. The native initData fills it from a ServiceInfo.DataBean and a Context. The mAdapter
 * field is typed for GroupExhibitionH8WithMoreAdapter.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.GroupExhibitionH8WithMoreAdapter;
import com.midanor.dtview.decoration.GridItemDecoration;
import com.j2c.enhance.SoLoad371662184;

/**
 * 模块：服务首页
 * 子模块：组合展示样式基类
 * 子模块描述：设置组合展示样式H8WithMore类型的ViewHolder
 */

public class GroupExhibitionH8WithMoreViewHolder extends GroupBaseExhibitionViewHolder {
    static {
        // Executed once when the class is initialized, so it precedes every instance and native
        // call.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", GroupExhibitionH8WithMoreViewHolder.class);
    }

    private GroupExhibitionH8WithMoreAdapter mAdapter;
    private RecyclerView mRvH4Services;

    public GroupExhibitionH8WithMoreViewHolder(View itemView,boolean isShowDecoration) {
        super(itemView);
        mRvH4Services = itemView.findViewById(R.id.rv_services);
        // Added only in the constructor, so the decoration choice lasts for the holder's life and
        // is never duplicated on rebinds.
        if(isShowDecoration){
            mRvH4Services.addItemDecoration(new GridItemDecoration(itemView.getContext()));
        }
    }

    @Override
    public native void initData(@NonNull ServiceInfo.DataBean dataBean, Context context);

}
