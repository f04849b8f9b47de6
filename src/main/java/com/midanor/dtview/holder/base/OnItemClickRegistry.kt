package com.midanor.dtview.holder.base

import java.util.ArrayList

/**
 * The click observers of one owner (a binder or a holder of this package); each observer is held
 * once, and a holder finds the one it needs by class.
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

    fun <R : OnItemClickObserver> getObserver(clazz: Class<R>): R? {
        for (observer in observers) {
            if (clazz.isInstance(observer)) {
                return clazz.cast(observer)
            }
        }
        return null
    }
}
