/*
 * Shows one group of credentials in a list cell: a bold title header above a nested vertical list
 * of the group's rows. The nested adapter is created and attached once, in the constructor. Each
 * setData call then puts in the group's name and rows and refreshes the list. It also forwards
 * this holder's click observers to the nested adapter, so clicks on rows reach whoever observes
 * the holder.
 */
package com.midanor.hzzwfw.card

import android.graphics.Color
import android.graphics.Typeface
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.midanor.dtbase.utils.Tools
import com.midanor.dtview.base.BaseRecyclerViewViewHolder
import com.midanor.dtview.decoration.GeneralDecoration

class CredentialsGroupViewHolder(itemView: View) : BaseRecyclerViewViewHolder<CredentialsGroupBean>(itemView) {
    private val adapter = CredentialsGroupAdapter(mContext)
    private lateinit var tvTitle: TextView

    init {
        showDivider = false
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(
            GeneralDecoration.Builder().build()
        )
        tvTitle = TextView(mContext).apply {
            textSize = 20f
            setTextColor(Color.parseColor("#333333"))
        }
        tvTitle.apply {
            typeface = Typeface.DEFAULT_BOLD
            setPadding(Tools.dp2px(16f), Tools.dp2px(8f), 0, Tools.dp2px(8f))
        }
        addHeaderView(tvTitle)
    }

    override fun setData(t: CredentialsGroupBean) {
        super.setData(t)
        tvTitle.text = t.name
        adapter.setData(t.list)
        adapter.notifyDataSetChanged()
        adapter.onItemClick.dispatchObserver(onItemClick.observerList)
    }
}
