/*
 * Abstract RecyclerView holder that caches its item view's context and leaves the binding of one
 * item to subclasses through setData.
 */
package com.midanor.binder.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ali.zw.common.uikit.binder.click.OnItemClickOwner

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView), OnItemClickOwner {
    var mT: T? = null
    var mContext: Context

    init {
        mContext = itemView.context
    }

    abstract fun setData(t: T)
}
