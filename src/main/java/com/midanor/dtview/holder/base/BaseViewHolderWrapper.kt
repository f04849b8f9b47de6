/*
 * Concrete holder base that acts as its own click listener. It owns an OnItemClickRegistry and a
 * clickable flag. setData, onClick and getOnItemClick run natively.
 */
package com.midanor.dtview.holder.base

import android.view.View
import com.j2c.enhance.SoLoad371662184

open class BaseViewHolderWrapper<T>(itemView: View) : BaseViewHolder<T>(itemView), View.OnClickListener {
    /**
     * This flag starts as true, so a new holder is clickable.
     */
    private var isClickable = true
    private val onItemRegistry = OnItemClickRegistry(this)

    external fun isClickable(): Boolean

    external fun setClickable(clickable: Boolean)

    external override fun setData(t: T)

    external override fun onClick(v: View)

    external override fun getOnItemClick(): OnItemClick

    companion object {
        // Loads the native library backing the external members
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", BaseViewHolderWrapper::class.java)
        }
    }
}
