package com.ali.zw.common.uikit.binder.adapter

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ali.zw.common.uikit.binder.click.OnItemClick
import com.ali.zw.common.uikit.binder.click.OnItemClickOwner
import com.ali.zw.common.uikit.binder.click.OnItemClickRegistry
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper

/**
 * An adapter over one list of T with BaseViewHolderWrapper holders; the click observers added to
 * the adapter are handed on to each holder it binds, so a holder finds them by class.
 */
abstract class BaseRecyclerViewAdapter<T>(protected val mContext: Context) :
    RecyclerView.Adapter<BaseViewHolderWrapper<T>>(), OnItemClickOwner {

    private var mData: List<T> = ArrayList()

    private val onItemClickRegistry = OnItemClickRegistry(this)

    /** Replaces the list; the caller notifies the change. */
    fun setData(data: List<T>?) {
        mData = data ?: ArrayList()
    }

    fun getData(): List<T> = mData

    protected fun getItemView(@LayoutRes layoutId: Int, parent: ViewGroup): View {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false)
    }

    override fun onBindViewHolder(holder: BaseViewHolderWrapper<T>, position: Int) {
        holder.getOnItemClick().dispatchObserver(onItemClickRegistry.getObserverList())
        holder.setData(mData[position])
    }

    override fun getItemCount(): Int = mData.size

    override fun getOnItemClick(): OnItemClick = onItemClickRegistry
}
