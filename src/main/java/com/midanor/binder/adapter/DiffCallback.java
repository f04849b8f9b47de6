package com.midanor.binder.adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;

/**
 * Item callback for {@link BaseListAdapter}: by default two rows are the same item when they are the
 * same object, and have the same contents when they are equal; subclasses narrow either test.
 */
public abstract class DiffCallback<T> extends DiffUtil.ItemCallback<T> {

    @Override
    public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return oldItem.equals(newItem);
    }
}
