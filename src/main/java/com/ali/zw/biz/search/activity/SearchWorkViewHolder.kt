/*
 * Shows a SearchWorkBean's name in a row and forwards taps as onSearchWorkClick to the
 * OnSearchWorkClickObserver that the base holder's getObserver returns, if any.
 */
package com.ali.zw.biz.search.activity

import android.view.View
import android.widget.TextView

import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper
import com.eldero.android.zhejiang.activity.R

class SearchWorkViewHolder(itemView: View) : BaseViewHolderWrapper<SearchWorkBean>(itemView) {

    private val tvName: TextView = itemView.findViewById(R.id.tv_search_work)

    override fun setData(t: SearchWorkBean) {
        super.setData(t)
        tvName.text = t.name
    }

    override fun onClick(v: View) {
        // mT is the item bound by super.setData, so a tap relies on setData having run first.
        getObserver(OnSearchWorkClickObserver::class.java)?.onSearchWorkClick(mT!!.name)
    }
}
