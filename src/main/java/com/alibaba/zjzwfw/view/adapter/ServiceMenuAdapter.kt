/*
 * RecyclerView adapter listing WorkCategoryBean entries, each row showing an image, name and
 * description and reporting taps through callback. The caller assigns data and callback directly.
 * Assigning data triggers no notify call, so the caller must notify the adapter for rows to
 * refresh.
 */
package com.alibaba.zjzwfw.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean
import com.eldero.android.zhejiang.activity.R

class ServiceMenuAdapter(context: Context): RecyclerView.Adapter<
        ServiceMenuAdapter.ViewHolder>() {

    /**
     * One Glide request manager, tied to the constructor's context, is shared by every row.
     */
    private val imageLoader = Glide.with(context)

    /**
     * Null means zero rows: getItemCount returns 0, so the !! in onBindViewHolder is not reached
     * while this is null.
     */
    var data: List<WorkCategoryBean>? = null

    interface AdapterCallback{
        fun callback(dataBean: WorkCategoryBean)
    }

    /**
     * Read at click time, so a callback set after binding still receives taps. When null, taps are
     * dropped.
     */
    var callback: AdapterCallback? = null
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The item layout must contain all four ids, or construction fails.
         */
        val rlRoot: View = itemView.findViewById(R.id.cl_root)
        val ivLabel: ImageView = itemView.findViewById(R.id.iv_label)
        val tvSpot: TextView = itemView.findViewById(R.id.tv_spot)
        val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_service_menu, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data!![position]
        imageLoader.load(item.image).into(holder.ivLabel)
        holder.tvSpot.text = item.name
        holder.tvDesc.text = item.description
        // Each bind replaces the listener, so a recycled row reports the item it currently shows.
        holder.rlRoot.setOnClickListener {
            callback?.callback(item)
        }

    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }


}
