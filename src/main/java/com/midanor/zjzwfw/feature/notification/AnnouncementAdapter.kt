/*
 * Shows announcements in a RecyclerView, one inflated row per item, with the publish timestamp
 * formatted as a year-month-day date. The owner assigns `data` and calls notify itself. A tap on a
 * row is mapped to that row's current adapter position and passed back through
 * OnItemClickListener.
 */
package com.midanor.zjzwfw.feature.notification

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ali.zw.biz.rxdatasource.module.message.bean.AnnouncementBean
import com.eldero.android.zhejiang.activity.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AnnouncementAdapter(private val listener: OnItemClickListener) :
    RecyclerView.Adapter<AnnouncementAdapter.ViewHolder>() {

    var data: MutableList<AnnouncementBean>? = null

    interface OnItemClickListener {
        fun onAnnounceClick(announce: AnnouncementBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val ruleView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_notification_announcement, parent, false)

        return ViewHolder(ruleView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding only happens after `data` is set, because getItemCount reports 0 while it is
        // null.
        val item = data!![position]
        holder.tvTitle.text = item.title
        holder.tvOrigin.text = item.origin
        // Date takes epoch milliseconds, and the pattern drops the time of day, so only the
        // calendar day in the device's default time zone is shown.
        val time = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(item.publishTimestamp))
        holder.tvTime.text = time
        holder.clRoot.setOnClickListener({
            // The position is read at click time rather than captured from `position`, so later
            // inserts or removals don't send the wrong item. NO_POSITION means the row is being
            // removed or the layout is pending.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            listener.onAnnounceClick(data!![pos])
        })
    }

    override fun getItemCount(): Int = data?.size ?: 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val clRoot: ConstraintLayout = itemView.findViewById(R.id.cl_root)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvOrigin: TextView = itemView.findViewById(R.id.tv_origin)
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)
    }
}
