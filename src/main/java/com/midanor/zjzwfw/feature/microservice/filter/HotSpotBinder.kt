package com.midanor.zjzwfw.feature.microservice.filter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.midanor.binder.binder.BaseViewBinder
import com.midanor.zjzwfw.rxdatasource.model.WorkCategoryWrapper

/**
 * The home page's hot-spot row: a "服务" header and the hot-spot categories in one list; the
 * observers registered here (the header's "全部") reach the holder.
 */
class HotSpotBinder : BaseViewBinder<WorkCategoryWrapper, HotSpotViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HotSpotViewHolder {
        return HotSpotViewHolder(getItemView(inflater, parent))
    }

    override fun getLayoutId(): Int {
        return com.midanor.dtview.R.layout.dtview_exhibition_item
    }
}
