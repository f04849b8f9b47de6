/*
 * Shows evaluation tags as checkboxes and tracks the tags that are currently checked. Each
 * checkbox's listener adds or removes its tag as it is toggled. The dialog reads the collection
 * directly when the user commits.
 */
package com.midanor.zjzwfw.feature.microservice.evaluate

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateTagBean
import com.eldero.android.zhejiang.activity.R
import java.util.LinkedList

class EvaluateTagAdapter(private val data: List<EvaluateTagBean>) :
        RecyclerView.Adapter<EvaluateTagAdapter.ViewHolder>() {

    /**
     * The most recently checked tag comes first, because push inserts at the head of the list.
     */
    var selected = LinkedList<EvaluateTagBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_evaluate_tag, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        holder.cbTag.text = bean.name
        holder.cbTag.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selected.push(data[holder.adapterPosition])
            } else {
                // Removes the first entry equal to this tag, as judged by the bean's equals, so an
                // unchecked tag leaves the selection.
                selected.remove(data[holder.adapterPosition])
            }
        }
    }

    // At most 8 tags are shown
    override fun getItemCount(): Int = if (data.size >= 8) 8 else data.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cbTag: CheckBox = itemView.findViewById(R.id.cb_tag)
    }

}
