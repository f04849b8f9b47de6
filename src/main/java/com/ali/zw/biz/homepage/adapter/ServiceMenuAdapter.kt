/*
 * Shows a list of WorkCategoryBean entries in a RecyclerView. Each row is inflated from
 * item_service_menu and gets an icon loaded through Glide, a name and a description. The owner
 * assigns data and callback, and a tap on a row's root view is passed to callback with the bound
 * item and its position.
 */
package com.ali.zw.biz.homepage.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.eldero.android.zhejiang.activity.R

class ServiceMenuAdapter(context: Context) : RecyclerView.Adapter<ServiceMenuAdapter.ViewHolder>() {
    var data: List<WorkCategoryBean>? = null
    private val imageLoader: RequestManager = Glide.with(context)
    var callback: AdapterCallback? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_service_menu, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount reports 0 while data is null, so rows are bound only after a list has been
        // assigned.
        val item: WorkCategoryBean = data!![position]
        imageLoader.load(item.image).into(holder.ivLabel)//服务事项分类图标
        holder.tvSpot.text = item.name //服务事项名称
        holder.tvDesc.text = item.description //一级标签的描述信息
        // The listener captures item and position at bind time, so a click reports the values from
        // this row's most recent bind.
        holder.rlRoot.setOnClickListener {
            callback?.callback(item, position)
        }
    }

    override fun getItemCount(): Int = data?.size ?: 0

    /**
     * service menu item holder
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlRoot: View = itemView.findViewById(R.id.cl_root)
        val ivLabel: ImageView = itemView.findViewById(R.id.iv_label)
        val tvSpot: TextView = itemView.findViewById(R.id.tv_spot)
        val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
    }

    interface AdapterCallback {
        fun callback(dataBean: WorkCategoryBean, position: Int)
    }
}
