/*
 * Supplies SearchWorkViewHolder rows, each built on the view that getItemView returns for
 * item_search_work2 and bound to SearchWorkBean items; all rows share one view type.
 */
package com.ali.zw.biz.search.activity

import android.content.Context
import android.view.ViewGroup

import com.ali.zw.common.uikit.binder.adapter.BaseRecyclerViewAdapter
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper
import com.eldero.android.zhejiang.activity.R

class SearchWorkAdapter(context: Context) : BaseRecyclerViewAdapter<SearchWorkBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWrapper<SearchWorkBean> {
        return SearchWorkViewHolder(getItemView(R.layout.item_search_work2, parent))
    }
}
