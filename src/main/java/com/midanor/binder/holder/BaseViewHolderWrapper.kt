/*
 * Holder base that stores the bound item and makes itself the click listener of its row, with an
 * empty onClick for subclasses to override. It owns an OnItemClickRegistry, which it returns as
 * its OnItemClick and through which observers are looked up by class.
 */
package com.midanor.binder.holder

import android.support.annotation.NonNull
import android.view.View
import com.ali.zw.common.uikit.binder.click.OnItemClick
import com.ali.zw.common.uikit.binder.click.OnItemClickObserver
import com.ali.zw.common.uikit.binder.click.OnItemClickRegistry

open class BaseViewHolderWrapper<T>(itemView: View) : BaseViewHolder<T>(itemView), View.OnClickListener{
    private val onItemRegistry: OnItemClickRegistry = OnItemClickRegistry(this)

    override fun setData(@NonNull t: T) {
        mT = t
        itemView?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
    }

    /**
     * Delegates the lookup by observer class to the registry; callers must handle a null result.
     */
    fun <R : OnItemClickObserver>getObserver(clazz: Class<R>): R?{
        return onItemRegistry.getObserver(clazz)
    }

    override fun getOnItemClick(): OnItemClick {
        return onItemRegistry
    }
}
