/*
 * Shows a SearchWorkBean's name in the row's text view and forwards row clicks, carrying that
 * name, to an OnSearchWorkClickObserver.
 */
package com.midanor.zhengwuwang.fragment

import android.view.View
import android.widget.TextView

import com.midanor.binder.holder.BaseViewHolderWrapper
import com.eldero.android.zhejiang.activity.R

/**
 * 服务事项的 ViewHolder
 */
class SearchWorkViewHolder(itemView: View) : BaseViewHolderWrapper<SearchWorkBean>(itemView) {

    private val tvName = itemView.findViewById<TextView>(R.id.tv_search_work)

    override fun setData(t: SearchWorkBean) {
        super.setData(t)
        tvName.text = t.name
    }

    override fun onClick(v: View) {
        // If no such observer is found, the click is dropped silently.
        val observer = getObserver(OnSearchWorkClickObserver::class.java)
        if (observer != null) {
            //透传点击事件
            observer.onSearchWorkClick(mT!!.name)
        }
    }
}
