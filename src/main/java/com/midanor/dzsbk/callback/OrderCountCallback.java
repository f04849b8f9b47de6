/*
 * Receives the paid-order count, or 0 when the query fails.
 */
package com.midanor.dzsbk.callback;

public interface OrderCountCallback {
    void onCallback(int orderCount);
}
