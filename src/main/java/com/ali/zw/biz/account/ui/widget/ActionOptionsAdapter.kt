/*
 * RecyclerView adapter that shows a list of ActionOption rows and marks one of them as checked.
 * The checked row is found by comparing ids with lastChecked. Clicking a row replaces lastChecked,
 * passes the item to the callback and then redraws every row, so only one check mark is ever
 * shown. Both action dialogs build this adapter and react to selection through the callback.
 */
package com.ali.zw.biz.account.ui.widget

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.eldero.android.zhejiang.activity.R

internal class ActionOptionsAdapter(
    context: Context,
    val data: List<ActionOption>,
    var lastChecked: ActionOption?,
    private val callback: (ActionOption) -> Unit
) : RecyclerView.Adapter<ActionOptionsAdapter.ViewHolder>() {

    private val imageLoader = Glide.with(context)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llRoot = itemView.findViewById<View>(R.id.ll_root)
        val ivIcon = itemView.findViewById<ImageView>(R.id.iv_icon)
        val tvLabel = itemView.findViewById<TextView>(R.id.tv_label)
        val ivChecked = itemView.findViewById<ImageView>(R.id.iv_checked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_action_option,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.tvLabel.text = item.text

        // Matching is by id only, so a lastChecked copy with a different text still shows as
        // checked. INVISIBLE keeps the space of the mark, so labels stay aligned.
        holder.ivChecked.visibility = if (item.id == lastChecked?.id) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        // Both branches set visibility because holders are recycled; a row without an icon could
        // otherwise show a stale one.
        if (item.iconRes != null) {
            holder.ivIcon.visibility = View.VISIBLE
            imageLoader.load(item.iconRes).into(holder.ivIcon)
        } else {
            holder.ivIcon.visibility = View.GONE
        }

        // lastChecked is set before notifyDataSetChanged so the rebind moves the check mark to
        // this item.
        holder.llRoot.setOnClickListener {
            this.lastChecked = item
            callback.invoke(item)
            notifyDataSetChanged()
        }
    }
}
