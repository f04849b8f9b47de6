package com.midanor.binder.adapter

import android.support.v7.util.DiffUtil

/**
 * Item diff for the list adapters: by default two rows are the same item, and have the same
 * contents, when they are equal; subclasses narrow either test (usually to an id).
 */
abstract class DiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }
}
