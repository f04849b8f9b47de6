/*
 * Shows announcements in a RecyclerView, one row with title, origin and publish date for each
 * bean. The list is set through the public data property, and a null list shows zero rows. Tapping
 * a row hands its bean to the OnItemClickListener given at construction.
 */
package com.alibaba.zjzwfw.messageCenter.announcement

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

class AnnouncementAdapter(private val listener: OnItemClickListener) : RecyclerView.Adapter<AnnouncementAdapter.ViewHolder>() {


    interface OnItemClickListener {
        fun onAnnounceClick(announce: AnnouncementBean)
    }

    /**
     * Assigning a new list does not refresh the view by itself; notifying the adapter is left to
     * the caller.
     */
    var data: List<AnnouncementBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification_announcement, parent, false))
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The `!!` holds because getItemCount returns 0 while data is null, so no row is bound
        // then.
        val bean = data!![position]

        holder.tvTitle.text = bean.title
        holder.tvOrigin.text = bean.origin
        // publishTimestamp is read as epoch milliseconds; for example, 0 formats as 1970-01-01 in
        // the device time zone.
        val time = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(bean.publishTimestamp))
        holder.tvTime.text = time

        holder.clRoot.setOnClickListener {
            // The position is read at click time rather than captured from the bind, so a row that
            // has moved still reports its current item.
            val pos = holder.adapterPosition
            // NO_POSITION means the row is being removed or the layout is pending, so the click is
            // ignored.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            listener.onAnnounceClick(data!![pos])
        }

    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val clRoot: ConstraintLayout = itemView.findViewById(R.id.cl_root)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvOrigin: TextView = itemView.findViewById(R.id.tv_origin)
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)
    }
}
