/*
 * Callback for reporting that an item moved between two positions.
 */
package com.midanor.dtview.observer;

public interface ISubscribeItemHelper {

    void itemMoved(int begin, int end);

}
