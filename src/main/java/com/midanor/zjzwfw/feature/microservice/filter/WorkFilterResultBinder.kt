/*
 * Draws WorkBean entries as filter-result rows for a multitype ItemViewBinder, writing the title
 * and forcing a plain look. Each row has its arrow and label icons hidden and a white background.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ali.zw.biz.rxdatasource.model.work.WorkBean
import com.eldero.android.zhejiang.activity.R

import me.drakeet.multitype.ItemViewBinder

/**
 * Because the class is sealed it is abstract, so the adapter is given a concrete subclass
 * instance, never this class itself.
 */
sealed class WorkFilterResultBinder : ItemViewBinder<WorkBean, WorkFilterResultBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): WorkFilterResultBinder.ViewHolder {
        val view = inflater.inflate(R.layout.item_service_filter_result, parent, false)
        return ViewHolder(view)
    }

    /**
     * Views are recycled across rows, so every bind sets all four properties again. Skipping the
     * visibility or background resets would let a reused holder keep whatever state it was given
     * before.
     */
    override fun onBindViewHolder(holder: WorkFilterResultBinder.ViewHolder, item: WorkBean) {
        holder.tvTitle.text = item.title
        holder.ivArrow.visibility = View.GONE
        holder.ivLabel.visibility = View.GONE
        holder.clRoot.setBackgroundColor(Color.parseColor("#FFFFFF"))
    }


    /**
     * The lookups are cast without checks, so the layout must hold views with these ids and of
     * these exact types.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val clRoot: ConstraintLayout = itemView.findViewById<View>(R.id.cl_root) as ConstraintLayout
        val tvTitle: TextView = itemView.findViewById<View>(R.id.tv_title) as TextView
        val ivArrow: ImageView = itemView.findViewById<View>(R.id.iv_arrow) as ImageView
        val ivLabel: ImageView = itemView.findViewById<View>(R.id.iv_label) as ImageView

    }

}
