package com.midanor.zjzwfw.feature.microservice.filter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ali.zw.biz.rxdatasource.model.AreaBean
import com.midanor.binder.binder.BaseViewBinder

/**
 * One area of the area picker's list; a tap reaches the OnSelectAreaObserver registered here.
 */
class SelectAreaBinder : BaseViewBinder<AreaBean, SelectAreaViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SelectAreaViewHolder {
        return SelectAreaViewHolder(getItemView(inflater, parent))
    }

    override fun getLayoutId(): Int {
        return com.eldero.android.zhejiang.activity.R.layout.item_select_area
    }
}
