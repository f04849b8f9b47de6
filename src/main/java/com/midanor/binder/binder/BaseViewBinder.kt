package com.midanor.binder.binder

import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ali.zw.common.uikit.binder.click.OnItemClick
import com.ali.zw.common.uikit.binder.click.OnItemClickObserver
import com.ali.zw.common.uikit.binder.click.OnItemClickOwner
import com.ali.zw.common.uikit.binder.click.OnItemClickRegistry
import com.midanor.binder.holder.BaseViewHolderWrapper
import me.drakeet.multitype.ItemViewBinder

/**
 * MultiType binder that inflates getLayoutId() and hands its click observers on to every holder it
 * binds.
 */
abstract class BaseViewBinder<T : Any, R : BaseViewHolderWrapper<T>> : ItemViewBinder<T, R>(), OnItemClickObserver,
        OnItemClickOwner {

    private val onItemRegistry = OnItemClickRegistry(this)

    fun getItemView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(getLayoutId(), parent, false)
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun getOnItemClick(): OnItemClick = onItemRegistry

    override fun onBindViewHolder(holder: R, item: T) {
        holder.onItemClick.dispatchObserver(onItemRegistry.observerList)
        holder.setData(item)
    }
}
