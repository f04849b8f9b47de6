/*
 * Lists TopicBean entries as clickable rows that show topicName and report the tapped topic to the
 * constructor's listener. Rows are counted from the assignable data list, and a null list gives
 * zero rows. Callers must notify the adapter after replacing data.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ali.zw.biz.rxdatasource.model.work.TopicBean
import com.eldero.android.zhejiang.activity.R

class WorkFilterTopicAdapter(private val listener: OnItemClickListener) : RecyclerView.Adapter<WorkFilterTopicAdapter.ViewHolder>() {
    var data: List<TopicBean>? = null

    interface OnItemClickListener {
        fun onTopicClick(topic: TopicBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_service_filter_topic, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data!![position]
        holder.tvTopic.text = item.topicName
        // getOrNull turns a NO_POSITION (-1) or a position beyond a shrunk list into null, so the
        // click is dropped rather than throwing.
        holder.clRoot.setOnClickListener { data?.getOrNull(holder.adapterPosition)?.let { listener.onTopicClick(it) } }
    }

    override fun getItemCount(): Int {
        return if (data == null) 0 else data!!.size
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val clRoot: ConstraintLayout = itemView.findViewById<View>(R.id.cl_root) as ConstraintLayout
        val tvTopic: TextView = itemView.findViewById<View>(R.id.tv_topic) as TextView
    }
}
