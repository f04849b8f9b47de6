/*
 * Shows a list of ActionOption rows, each with a label, an optional icon and a check mark on the
 * row whose id matches lastChecked. Tapping a row makes it lastChecked, hands it to the callback
 * and then redraws the list so that only the new choice shows its check.
 */
package com.midanor.zjzwfw.account.ui.widget

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.midanor.zjzwfw.account.R

class ActionOptionsAdapter(context: Context,
                           val data: List<ActionOption>,
                           var lastChecked: ActionOption?,
                           private val callback: ((ActionOption) -> Unit))
    : RecyclerView.Adapter<ActionOptionsAdapter.ViewHolder>() {

    private val imageLoader = Glide.with(context)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llRoot: View = itemView.findViewById(R.id.ll_root)
        val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        val tvLabel: TextView = itemView.findViewById(R.id.tv_label)
        val ivChecked: ImageView = itemView.findViewById(R.id.iv_checked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_action_option, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.tvLabel.text = item.text
        // Matching is by id, not by whole-object equality, so a lastChecked with the same id but
        // different text still checks the row; a null lastChecked checks no row.
        holder.ivChecked.visibility = if (item.id == lastChecked?.id)
            View.VISIBLE
        else
            View.INVISIBLE

        if (item.iconRes != null) {
            holder.ivIcon.visibility = View.VISIBLE
            imageLoader.load(item.iconRes).into(holder.ivIcon)
        } else {
            // GONE lets the label take the icon's space, while the check mark uses INVISIBLE and
            // keeps its space.
            holder.ivIcon.visibility = View.GONE
        }

        holder.llRoot.setOnClickListener {
            lastChecked = item
            callback.invoke(item)
            // The whole list is redrawn because the position of the row that was checked before is
            // not stored.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
