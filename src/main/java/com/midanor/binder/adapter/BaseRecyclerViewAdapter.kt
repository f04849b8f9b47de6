package com.midanor.binder.adapter

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ali.zw.common.uikit.binder.click.OnItemClick
import com.ali.zw.common.uikit.binder.click.OnItemClickOwner
import com.ali.zw.common.uikit.binder.click.OnItemClickRegistry
import com.midanor.binder.holder.BaseViewHolderWrapper

/**
 * Adapter over a plain list set with setData (the caller notifies); each bound holder gets the
 * row's item and the click observers registered on this adapter.
 */
abstract class BaseRecyclerViewAdapter<T>(context: Context) : RecyclerView.Adapter<BaseViewHolderWrapper<T>>(),
        OnItemClickOwner {

    protected val mContext: Context = context
    protected var mData: List<T> = ArrayList()
    private val onItemRegistry = OnItemClickRegistry(this)

    fun setData(data: List<T>?) {
        mData = data ?: ArrayList()
    }

    protected fun getItemView(@LayoutRes layoutId: Int, parent: ViewGroup): View {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false)
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: BaseViewHolderWrapper<T>, position: Int) {
        holder.onItemClick.dispatchObserver(onItemRegistry.observerList)
        holder.setData(mData[position])
    }

    override fun getOnItemClick(): OnItemClick = onItemRegistry
}
