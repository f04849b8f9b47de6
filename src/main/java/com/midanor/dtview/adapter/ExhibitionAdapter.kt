/*
 * Adapter for a list of ExhibitionServiceBean that builds each row's holder from the view type. It
 * inflates the matching layout and passes the adapter's name into the holder.
 */
package com.midanor.dtview.adapter

import android.content.Context
import android.view.ViewGroup
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.midanor.dtview.R
import com.midanor.dtview.base.BaseExhibitionListAdapter
import com.midanor.dtview.holder.Style20ItemViewHolder
import com.midanor.dtview.holder.SubscribeHomeCItemViewHolder

/**
 * 展示服务列表的adapter
 */

class ExhibitionAdapter(context: Context, name: String, type: Int) : BaseExhibitionListAdapter(context, name, type) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWrapper<ExhibitionServiceBean> {

        // 按布局类型创建 holder
        return when (viewType) {
            // getItemViewType returns the constructor's type for every position, so one adapter
            // uses a single layout. Type 20 gives SubscribeHomeC rows, while 19 or any other value
            // gives Style20 rows on dtview_item_recommend.
            19 -> {
                val view = getItemView(R.layout.dtview_item_recommend, parent)
                Style20ItemViewHolder(view, name)
            }
            20 -> {
                val view = getItemView(R.layout.dtview_subscribe_home_c, parent)
                SubscribeHomeCItemViewHolder(view, name)
            }
            else -> {
                val view = getItemView(R.layout.dtview_item_recommend, parent)
                Style20ItemViewHolder(view, name)
            }
        }
    }
}
