/*
 * Single varargs callback; each handler fixes its own argument count, order and types.
 */
package com.alibaba.gov.android.search.tevent;

public interface ISubscriberCallback {
    void callback(Object... args);
}
