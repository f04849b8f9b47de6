// Stand-in for the mPaaS V8 JS engine (closed SDK, not served by any registry): a Java function JS calls.
package com.alipay.mobile.jsengine.v8;

public interface JavaVoidCallback {
    void invoke(V8Object receiver, V8Array args);
}
