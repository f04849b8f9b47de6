/*
 * Creates a SearchWorkViewHolder for every row by inflating item_search_work2, ignoring the view
 * type, so the list shows a single row layout.
 */
package com.midanor.zhengwuwang.fragment

import android.content.Context
import android.view.ViewGroup

import com.midanor.binder.adapter.BaseRecyclerViewAdapter
import com.midanor.binder.holder.BaseViewHolderWrapper
import com.eldero.android.zhejiang.activity.R

class SearchWorkAdapter(context: Context) : BaseRecyclerViewAdapter<SearchWorkBean>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWrapper<SearchWorkBean> {
        return SearchWorkViewHolder(getItemView(R.layout.item_search_work2, parent))
    }
}
