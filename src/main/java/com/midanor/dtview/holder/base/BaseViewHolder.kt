/*
 * Root holder that stores a Context and an optional bound item mT, and declares setData for
 * subclasses.
 */
package com.midanor.dtview.holder.base

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView), OnItemClickObserver,
        OnItemClickOwner {
    /**
     * This is null until something assigns it.
     */
    var mT: T? = null
    protected var mContext: Context
    abstract fun setData(t: T)

    init {
        mContext = itemView.context
    }
}
