// Stand-in for the UT analytics SDK's BaseInitializer (closed SDK, not served by any registry): a store's
// start-up; start() decides where init() runs, init() does the store's own set-up (none in the base).
package com.alibaba.analytics.core.store;

abstract class BaseInitializer {
    public abstract void start();

    protected void init() {
    }
}
