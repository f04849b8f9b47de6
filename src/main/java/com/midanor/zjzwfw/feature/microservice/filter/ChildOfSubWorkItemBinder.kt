/*
 * Binds a third-level work row: it reuses the base result layout, then shows the third-level
 * hierarchy icon, indents it, greys the row and forwards clicks on the whole row to the supplied
 * callback with the bound item.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.view.View

import com.midanor.zhengwuwang.utils.Tools
import com.ali.zw.biz.rxdatasource.model.work.WorkBean
import com.eldero.android.zhejiang.activity.R

class ChildOfSubWorkItemBinder(private val onWorkClick: (WorkBean) -> Unit) : WorkFilterResultBinder() {

    override fun onBindViewHolder(holder: ViewHolder, item: WorkBean) {
        super.onBindViewHolder(holder, item)
        holder.ivLabel.setImageResource(R.drawable.ic_hierarchy_third)
        holder.ivLabel.visibility = View.VISIBLE
        setMargin(holder.ivLabel)
        holder.clRoot.setBackgroundColor(Color.parseColor("#F5F5F5"))
        holder.clRoot.setOnClickListener {
            onWorkClick.invoke(item)
        }
    }

    private fun setMargin(view: View) {
        val layoutParams = view.layoutParams
        // The cast assumes the label sits directly in a ConstraintLayout; any other parent throws
        // ClassCastException.
        val newLayoutParams = layoutParams as ConstraintLayout.LayoutParams
        newLayoutParams.marginStart = Tools.dp2px(16)
        view.layoutParams = newLayoutParams
    }
}
