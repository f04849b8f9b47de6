/*
 * Three-part holder whose content area holds a RecyclerView. The RecyclerView is inflated once per
 * holder, when the holder is built. setContent and setFooter run natively. Subclasses such as
 * SubscribeHomeCViewHolder give this recyclerView its adapter.
 */
package com.midanor.dtview.holder.base

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import com.midanor.dtview.R
import com.j2c.enhance.SoLoad371662184

abstract class BaseRecyclerViewViewHolder<T>(itemView: View) : BaseThreeViewHolder<T>(itemView) {
    /**
     * It is inflated with no parent and is not attached here. It gets no layout params from a
     * parent until some container adds it.
     */
    val recyclerView: RecyclerView = LayoutInflater.from(mContext).inflate(R.layout.dtview_item_recycler_view, null, false) as RecyclerView

    external override fun setFooter()

    external override fun setContent()

    companion object {
        // Loads the native library backing the external members
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", BaseRecyclerViewViewHolder::class.java)
        }
    }
}
