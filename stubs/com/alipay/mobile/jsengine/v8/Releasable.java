// Stand-in for the mPaaS V8 JS engine (closed SDK, not served by any registry): a value that holds engine
// memory until released.
package com.alipay.mobile.jsengine.v8;

public interface Releasable {
    void release();
}
