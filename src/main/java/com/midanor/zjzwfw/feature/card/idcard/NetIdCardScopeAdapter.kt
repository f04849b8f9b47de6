/*
 * Shows a list of address strings in a RecyclerView, one string per row, with nothing drawn while
 * no list is set.
 */
package com.midanor.zjzwfw.feature.card.idcard

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.eldero.android.zhejiang.activity.R

class NetIdCardScopeAdapter : RecyclerView.Adapter<NetIdCardScopeAdapter.ViewHolder>() {
    /**
     * Setting this does not refresh the rows; the caller must call notifyDataSetChanged
     * afterwards, as the activity does.
     */
    var data: List<String>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_net_idcard_address, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Safe to assert here because getItemCount reports zero rows while data is null, so no row
        // is bound then.
        val item = data!![position]
        holder.tvAddress.text = item
    }

    override fun getItemCount(): Int = data?.size ?: 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAddress:TextView = itemView.findViewById(R.id.tv_address)
    }
}
