/*
 * Holder base that stores each bound item in mT and sets itself as the row's click listener. It
 * also exposes a click registry, owned by this holder, so observers can be looked up by class.
 */
package com.ali.zw.common.uikit.binder.holder

import android.view.View

import com.ali.zw.common.uikit.binder.click.OnItemClick
import com.ali.zw.common.uikit.binder.click.OnItemClickObserver
import com.ali.zw.common.uikit.binder.click.OnItemClickRegistry

/**
 * @Description : 拦截器viewholder
 */

open class BaseViewHolderWrapper<T>(itemView: View) : BaseViewHolder<T>(itemView), View.OnClickListener {

    private val onItemRegistry = OnItemClickRegistry(this)

    override fun setData(t: T) {
        mT = t
        itemView?.setOnClickListener(this)
    }

    override fun onClick(v: View) {

    }

    fun <R : OnItemClickObserver> getObserver(clazz: Class<R>): R? {
        return onItemRegistry.getObserver(clazz)
    }

    override fun getOnItemClick(): OnItemClick = onItemRegistry

}
