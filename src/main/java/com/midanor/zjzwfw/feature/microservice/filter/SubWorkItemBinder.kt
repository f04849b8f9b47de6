/*
 * Binds a second-level work row: it reuses the base layout, shows the second-level icon and grey
 * background, and branches on whether the item has sub works. A leaf passes clicks to onWorkClick;
 * a folder toggles its expanded flag, updates its arrow and reports the item, row position and new
 * state to onFolderClick.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import android.graphics.Color
import android.view.View
import android.widget.ImageView

import com.ali.zw.biz.rxdatasource.model.work.WorkBean
import com.eldero.android.zhejiang.activity.R

class SubWorkItemBinder(private val onFolderClick: (WorkBean, Int, Boolean) -> Unit, private val onWorkClick: (WorkBean) -> Unit) : WorkFilterResultBinder() {

    override fun onBindViewHolder(holder: ViewHolder, item: WorkBean) {
        super.onBindViewHolder(holder, item)
        holder.ivLabel.setImageResource(R.drawable.ic_hierarchy_second)
        holder.ivLabel.visibility = View.VISIBLE
        holder.clRoot.setBackgroundColor(Color.parseColor("#F5F5F5"))
        if (item.getSubWork().isEmpty()) {
            holder.clRoot.setOnClickListener {
                onWorkClick.invoke(item)
            }
        } else {
            holder.ivArrow.visibility = View.VISIBLE
            holder.clRoot.setOnClickListener {
                // The flag is stored on the bean itself, so the expanded state survives rebinding
                // of the row.
                item.showSubWorks = !item.showSubWorks
                setArrowStatus(holder.ivArrow, item)
                onFolderClick.invoke(item, holder.adapterPosition, item.showSubWorks)
            }
            // Set at bind time so a recycled view shows this item's current expanded state.
            setArrowStatus(holder.ivArrow, item)
        }
    }

    private fun setArrowStatus(view: ImageView, item: WorkBean) {
        if (item.showSubWorks) {
            view.setImageResource(R.drawable.ic_arrow_up_ccc_24dp)
        } else {
            view.setImageResource(R.drawable.ic_arrow_down_ccc_24dp)
        }
    }
}
