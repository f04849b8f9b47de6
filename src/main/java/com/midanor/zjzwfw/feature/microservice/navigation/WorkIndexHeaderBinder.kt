/*
 * Binds the header row of the work list: three image entries that call back into an
 * OnItemClickListener for hot spots, departments and topics. The forPerson flag, fixed at
 * construction, decides whether the hot-spot entry shows and which image set the other two entries
 * use.
 */
package com.midanor.zjzwfw.feature.microservice.navigation

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.eldero.android.zhejiang.activity.R

import me.drakeet.multitype.ItemViewBinder

class WorkIndexHeaderBinder(
        private val listener: OnItemClickListener,
        private val forPerson: Boolean = false) : ItemViewBinder<Any, WorkIndexHeaderBinder.StaticHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): StaticHolder {
        return StaticHolder(
                inflater.inflate(R.layout.item_service_index_header, parent, false))
    }

    /**
     * The item itself is unused, so every header bound with the same forPerson looks the same.
     * Listeners are set again on each bind and replace any earlier ones.
     */
    override fun onBindViewHolder(holder: StaticHolder, item: Any) {
        holder.ivHotSpot.visibility = if (forPerson) View.VISIBLE else View.GONE
        holder.ivHotSpot.setOnClickListener { listener.openSpots() }
        holder.ivDepartment
                .setImageResource(if (forPerson) R.drawable.img_filter_by_department else R.drawable.img_filter_by_department_old)
        holder.ivDepartment.setOnClickListener { listener.openDepartments() }
        holder.ivTopic
                .setImageResource(if (forPerson) R.drawable.img_filter_by_topic else R.drawable.img_filter_by_topic_old)
        holder.ivTopic.setOnClickListener { listener.openTopics() }
        // INVISIBLE hides the divider but keeps its space in the layout.
        holder.divider.visibility = View.INVISIBLE
    }

    class StaticHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivHotSpot: ImageView = view.findViewById(R.id.iv_hotspot)
        val ivDepartment: ImageView = view.findViewById(R.id.iv_department)
        val ivTopic: ImageView = view.findViewById(R.id.iv_topic)
        /**
         * The divider id comes from a different R class than the other views.
         */
        val divider: View = view.findViewById(com.midanor.dtbase.R.id.divider)
    }

    /**
     * Implemented by WorkIndexFragment, where each method starts one filter screen.
     */
    interface OnItemClickListener {
        fun openSpots()
        fun openDepartments()
        fun openTopics()
    }
}
