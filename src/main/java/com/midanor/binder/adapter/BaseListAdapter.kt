package com.midanor.binder.adapter

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.recyclerview.extensions.ListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ali.zw.common.uikit.binder.click.OnItemClick
import com.ali.zw.common.uikit.binder.click.OnItemClickOwner
import com.ali.zw.common.uikit.binder.click.OnItemClickRegistry
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper

/**
 * List adapter whose rows are diffed by a DiffCallback; each bound holder gets the row's item and
 * the click observers registered on this adapter.
 */
abstract class BaseListAdapter<T : Any>(context: Context, diffCallback: DiffCallback<T>) :
        ListAdapter<T, BaseViewHolderWrapper<T>>(diffCallback), OnItemClickOwner {

    protected val mContext: Context = context
    private val onItemRegistry = OnItemClickRegistry(this)

    protected fun getItemView(@LayoutRes layoutId: Int, parent: ViewGroup): View {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false)
    }

    /**
     * An adapter that counts more rows than it holds (a placeholder row) binds those with no item.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolderWrapper<T>, position: Int) {
        holder.onItemClick.dispatchObserver(onItemRegistry.observerList)
        (holder as BaseViewHolderWrapper<T?>).setData(if (position < super.getItemCount()) getItem(position) else null)
    }

    override fun getOnItemClick(): OnItemClick = onItemRegistry
}
