/*
 * Keeps a list of OnItemClickObserver receivers: it adds them, removes them, clears them and
 * dispatches to them. The list overloads accept null, and getObserverList may return null.
 */
package com.midanor.dtview.holder.base

import java.util.ArrayList

abstract class OnItemClick {
    abstract fun dispatchObserver(onItemClickObserver: OnItemClickObserver)
    abstract fun dispatchObserver(list: ArrayList<OnItemClickObserver>?)
    abstract fun addObserver(onItemClickObserver: OnItemClickObserver)
    abstract fun addObserver(list: ArrayList<OnItemClickObserver>?)
    abstract fun removeObserver(onItemClickObserver: OnItemClickObserver)
    abstract fun removeAll()
    abstract fun getObserverList(): ArrayList<OnItemClickObserver>?
}
