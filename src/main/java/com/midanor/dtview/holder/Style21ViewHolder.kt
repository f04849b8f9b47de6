/*
 * Shows the subscription row: a fixed "订阅" header, a horizontal list of at most eight subscribed
 * services, and click observers forwarded to the adapter.
 */
package com.midanor.dtview.holder

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo
import com.midanor.dtview.adapter.ExhibitionAdapter
import com.midanor.dtview.base.BaseRecyclerViewViewHolder

/**
 *
 *风格21
 */
class Style21ViewHolder(itemView: View) : BaseRecyclerViewViewHolder<SubscribeExhibitionInfo>(itemView) {

    var adapter: ExhibitionAdapter =  ExhibitionAdapter(mContext,"订阅",20)
    init {
        setLayoutManager()
        recyclerView.adapter = adapter
    }

    override fun setData(t: SubscribeExhibitionInfo) {
        super.setData(t)
        exhibitionHeader.setData("订阅", null, true,"全部订阅")
        adapter.submitList(t.data.subList(0,kotlin.math.min(8,t.data.size)))
        // This compares against the full, untrimmed size. With 10 subscriptions the adapter holds
        // 8, so 8 ≠ 10 and the list scrolls back to the start.
        if (adapter.itemCount != t.data.size) {
            recyclerView.smoothScrollToPosition(0)
        }
        adapter.onItemClick.dispatchObserver(onItemClick.observerList)
    }
    fun setLayoutManager(){
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false)
    }
}
