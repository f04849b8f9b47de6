/*
 * Renders a WorkItemBean as a title-only item_service_index_content row inside a multitype list.
 * When the ViewHolder is created, it hides the department text and divider and shrinks the title
 * once. Each bind sets the title and sends taps on the row to onServiceClick.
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

class PersonalWorkIndexContentBinder(private val onServiceClick:(WorkItemBean)->Unit) : ItemViewBinder<WorkItemBean, PersonalWorkIndexContentBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_service_index_content, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: WorkItemBean) {
        // The listener is replaced on each bind, so a recycled holder reports the item it
        // currently shows.
        holder.clContent.setOnClickListener {
            onServiceClick(item)
        }
        holder.tvTitle.text = item.title
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val clContent: ConstraintLayout = view.findViewById(R.id.cl_content)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        private val tvDistinct: TextView = view.findViewById(R.id.tv_distinct)
        private val divider:View=view.findViewById(R.id.divider9)
        init {
            tvDistinct.visibility= View.GONE
            tvTitle.textSize=14f
            divider.visibility=View.INVISIBLE

        }
    }
}
