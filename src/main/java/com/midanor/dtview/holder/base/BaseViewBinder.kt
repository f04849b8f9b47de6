/*
 * Base ItemViewBinder for the multitype adapter. It pairs an item type with a
 * BaseViewHolderWrapper and takes its layout from getLayoutId. The binder owns an
 * OnItemClickRegistry and exposes click handling through getOnItemClick. Inflation and binding run
 * natively.
 */
package com.midanor.dtview.holder.base

import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.j2c.enhance.SoLoad371662184
import me.drakeet.multitype.ItemViewBinder

abstract class BaseViewBinder<T, R : BaseViewHolderWrapper<T>> : ItemViewBinder<T, R>(), OnItemClickObserver, OnItemClickOwner {
    private val onItemRegistry = OnItemClickRegistry(this)

    @LayoutRes
    private val layoutId: Int = getLayoutId()
    external fun getItemView(inflater: LayoutInflater, parent: ViewGroup): View

    @LayoutRes
    abstract fun getLayoutId(): Int
    external override fun getOnItemClick(): OnItemClick
    external override fun onBindViewHolder(holder: R, item: T & Any)

    companion object {
        // Loads the native library backing the external members
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", BaseViewBinder::class.java)
        }
    }
}
