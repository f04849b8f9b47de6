/*
 * Shows one area name, coloured blue when the bean is selected and dark grey otherwise, and on
 * click hands the bean and its row position to any registered OnSelectAreaObserver.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper
import com.ali.zw.biz.rxdatasource.model.AreaBean
import com.eldero.android.zhejiang.activity.R

class SelectAreaViewHolder(itemView: View) : BaseViewHolderWrapper<AreaBean>(itemView) {

    var textView: TextView = itemView.findViewById(R.id.tv_area_name)

    override fun setData(t: AreaBean) {
        super.setData(t)
        textView.text = t.name
        textView.setTextColor(Color.parseColor(if (t.select) "#1492FF" else "#424242"))
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // mT is force-unwrapped, so a click before setData has run throws.
        getObserver(OnSelectAreaObserver::class.java)?.onSelectArea(mT!!, adapterPosition)
    }
}
