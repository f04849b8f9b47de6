/*
 * Lists WorkCategoryBean events by name, with an optional limit on how many rows appear. Each tap
 * calls the listener lambda with that row's event. Only the first visibleCount entries of data are
 * ever bound.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean
import com.eldero.android.zhejiang.activity.R

class WorkListOfSpotAdapter(
        private val listener: (WorkCategoryBean.Event) -> Unit,
        private val visibleCount: Int = UNLIMITED) : RecyclerView.Adapter<WorkListOfSpotAdapter.ViewHolder>() {

    companion object {
        const val UNLIMITED = -1
    }

    /**
     * Changing this does not refresh the view, so callers notify the adapter after assigning it.
     */
    var data: List<WorkCategoryBean.Event>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_service_filter_hotspot_work, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data!![position]
        // The event is captured at bind time rather than looked up through adapterPosition, so the
        // row reports whatever item it was last bound to.
        holder.clRoot.setOnClickListener { listener.invoke(item) }
        holder.tvTitle.text = item.name
    }

    override fun getItemCount(): Int {
        // The limit only caps the list size. With 10 events and visibleCount 3 there are 3 rows,
        // with 2 events and visibleCount 3 there are 2, and with UNLIMITED all 10 show.
        var count = data?.size ?: 0
        if (visibleCount != UNLIMITED) {
            count = Math.min(count, visibleCount)
        }
        return count
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val clRoot: View = itemView.findViewById(R.id.cl_root)
        val tvTitle: TextView = itemView.findViewById<View>(R.id.tv_title) as TextView
    }

}
