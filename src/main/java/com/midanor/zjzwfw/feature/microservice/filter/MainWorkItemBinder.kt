/*
 * Binds a top-level work row on top of the base result layout. A row without sub works shows the
 * arrow and passes clicks to the callback with its item; a row with sub works gets a listener that
 * does nothing.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import android.view.View

import com.ali.zw.biz.rxdatasource.model.work.WorkBean

class MainWorkItemBinder(private val onWorkClick: (WorkBean) -> Unit) : WorkFilterResultBinder() {

    override fun onBindViewHolder(holder: ViewHolder, item: WorkBean) {
        super.onBindViewHolder(holder, item)
        if (item.getSubWork().isEmpty()) {
            holder.ivArrow.visibility = View.VISIBLE
            holder.clRoot.setOnClickListener {
                onWorkClick.invoke(item)
            }
        } else {
            holder.clRoot.setOnClickListener {
                // Items with sub works consume the click without doing anything
            }
        }
    }
}
