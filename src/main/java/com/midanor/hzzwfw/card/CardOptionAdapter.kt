/*
 * Lists exhibition services as tappable names and passes the tapped bean to the listener given to
 * the constructor. Assigning data does not notify the adapter, so the caller must refresh it after
 * replacing the list.
 */
package com.midanor.hzzwfw.card

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.eldero.android.zhejiang.activity.R

class CardOptionAdapter(private val listener: (ExhibitionServiceBean) -> Unit) :
        RecyclerView.Adapter<CardOptionAdapter.ViewHolder>() {

    /**
     * Null counts as empty: getItemCount returns 0, so onBindViewHolder never reaches its !! on
     * null data.
     */
    var data: List<ExhibitionServiceBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_option, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data!![position]
        holder.tvName.text = item.serviceName
        // The listener is set again on every bind and captures the current item, so a recycled
        // holder reports its new item.
        holder.tvName.setOnClickListener {
            listener(item)
        }
    }

    override fun getItemCount(): Int {
        return if (data != null) data!!.size else 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
    }

}
