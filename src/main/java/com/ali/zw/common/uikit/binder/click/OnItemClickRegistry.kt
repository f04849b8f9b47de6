package com.ali.zw.common.uikit.binder.click

import com.ali.zw.common.uikit.binder.click.OnItemClick
import com.ali.zw.common.uikit.binder.click.OnItemClickObserver
import com.ali.zw.common.uikit.binder.click.OnItemClickOwner
import java.util.ArrayList

/**
 * The click observers of one holder (the owner); a holder finds the observer it needs by class.
 */
class OnItemClickRegistry(private val owner: OnItemClickOwner) : OnItemClick() {

    private val observers = ArrayList<OnItemClickObserver>()

    override fun dispatchObserver(onItemClickObserver: OnItemClickObserver) {
        addObserver(onItemClickObserver)
    }

    override fun dispatchObserver(list: ArrayList<OnItemClickObserver>?) {
        addObserver(list)
    }

    override fun addObserver(onItemClickObserver: OnItemClickObserver) {
        if (!observers.contains(onItemClickObserver)) {
            observers.add(onItemClickObserver)
        }
    }

    override fun addObserver(list: ArrayList<OnItemClickObserver>?) {
        list?.forEach { addObserver(it) }
    }

    override fun removeObserver(onItemClickObserver: OnItemClickObserver) {
        observers.remove(onItemClickObserver)
    }

    override fun removeAll() {
        observers.clear()
    }

    override fun getObserverList(): ArrayList<OnItemClickObserver>? = observers

    /** The first observer that is a clazz; null when none is. */
    fun <R : OnItemClickObserver> getObserver(clazz: Class<R>): R? {
        for (observer in observers) {
            if (clazz.isInstance(observer)) {
                return clazz.cast(observer)
            }
        }
        return null
    }
}
