/*
 * Receives the paid-order list URL, or an empty string on failure.
 */
package com.midanor.dzsbk.callback;

public interface OrderUrlCallback {
    void onCallback(String orderUrl);

}
