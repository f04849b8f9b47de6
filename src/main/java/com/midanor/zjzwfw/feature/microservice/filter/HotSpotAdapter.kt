/*
 * Lists work categories as cards showing an image loaded through Glide, a name and a description,
 * and reports a tap on a card to an optional callback. The list and the callback are plain
 * properties that the owner sets; assigning data triggers no refresh, so it must be set before the
 * adapter is attached or followed by a notify call.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean
import com.eldero.android.zhejiang.activity.R

class HotSpotAdapter constructor(context: Context) : RecyclerView.Adapter<HotSpotAdapter.ViewHolder>() {

    private val imageLoader: RequestManager = Glide.with(context)

    var data: List<WorkCategoryBean>? = null

    var callback: AdapterCallback? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_service_filter_hotspot, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The force-unwrap holds because getItemCount returns 0 while data is null, so no position
        // is bound then.
        val item = data!![position]
        imageLoader.load(item.image).into(holder.ivLabel)
        holder.tvSpot.text = item.name
        holder.tvDesc.text = item.description
        holder.rlRoot.setOnClickListener {
            // With no callback set, tapping a card does nothing.
            callback?.callback(item)
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlRoot: View = itemView.findViewById(R.id.cl_root)
        val ivLabel: ImageView = itemView.findViewById(R.id.iv_label)
        val tvSpot: TextView = itemView.findViewById(R.id.tv_spot)
        val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
    }

    interface AdapterCallback {
        fun callback(dataBean: WorkCategoryBean)
    }

}
