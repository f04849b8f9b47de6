package com.midanor.dtview.adapter;

/**
 * Callback for reporting a drag-reorder of an item.
 */
public interface ISubscribeItemHelper {
    /**
     * Called when an item has been moved.
     *
     * @param fromPosition The start position of the moved item.
     * @param toPosition   The resolved position of the moved item.
     */
    void itemMoved(int fromPosition, int toPosition);
}
