/*
 * Varargs callback through which the event handlers report back, with or without values.
 */
package com.ali.zw.biz.search.tevent;

public interface ISubscriberCallback {
    void callback(Object... args);
}
