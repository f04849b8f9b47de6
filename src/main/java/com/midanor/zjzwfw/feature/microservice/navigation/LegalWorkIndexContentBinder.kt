/*
 * Binds a WorkItemBean into an item_service_index_content row for a multitype RecyclerView
 * adapter. onCreateViewHolder inflates the row, and the ViewHolder looks up its views once.
 * onBindViewHolder then fills the title and department and sends taps to the onServiceClick
 * callback supplied by the owner.
 */
package com.midanor.zjzwfw.feature.microservice.navigation

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ali.zw.biz.rxdatasource.model.work.WorkItemBean
import com.eldero.android.zhejiang.activity.R

import me.drakeet.multitype.ItemViewBinder

/**
 * 该样式不再用到
 */
@Deprecated("该样式不再用到")
class LegalWorkIndexContentBinder(private val onServiceClick:(WorkItemBean)->Unit) : ItemViewBinder<WorkItemBean, LegalWorkIndexContentBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_service_index_content, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: WorkItemBean) {
        // The listener is replaced on every bind, so a recycled holder reports its current item.
        holder.clContent.setOnClickListener {
            onServiceClick(item)
        }
        holder.tvTitle.text = item.title
        // Only hot == true shows the hot icon at the title's end; false or null passes 0, which
        // clears an icon left from a recycled row.
        holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,if (item.hot == true) R.drawable.ic_hot_work else 0 ,0)
        holder.tvDistinct.text = item.department
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val clContent: ConstraintLayout = view.findViewById(R.id.cl_content)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvDistinct: TextView = view.findViewById(R.id.tv_distinct)
    }
}
