package com.midanor.dtsubscribe.fragment;

/**
 * Callback through which a drag helper reports an item moved from one adapter position to another.
 */
public interface IItemHelper {
    /**
     * will be called when a TouchHelper moves its item
     *
     * @param oldPosition the old position of the item
     * @param newPosition the new position of the item
     */
    void itemMoved(int oldPosition, int newPosition);
}
