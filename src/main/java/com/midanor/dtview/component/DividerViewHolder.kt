/*
 * Renders a DividerBean by resizing the item view to the bean's height, converted through
 * Tools.dp2px, and filling its background with the bean's color.
 */
package com.midanor.dtview.component

import android.view.View

import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper
import com.midanor.dtbase.utils.Tools

class DividerViewHolder(itemView: View) : BaseViewHolderWrapper<DividerBean>(itemView) {
    override fun setData(t: DividerBean) {
        super.setData(t)
        val params = itemView.layoutParams
        params.height = Tools.dp2px(t.height)
        itemView.layoutParams = params
        itemView.setBackgroundColor(t.color)
    }
}
