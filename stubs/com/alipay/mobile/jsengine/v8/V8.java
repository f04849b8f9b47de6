// Stand-in for the mPaaS V8 JS engine (closed SDK, not served by any registry): a runtime. There is no JS
// engine in this build: the runtime keeps the Java functions registered by name, and a call by name runs
// the function with the given arguments.
package com.alipay.mobile.jsengine.v8;

import java.util.HashMap;
import java.util.Map;

public class V8 extends V8Object {
    private final Map<String, JavaVoidCallback> functions = new HashMap<String, JavaVoidCallback>();

    public void registerJavaMethod(JavaVoidCallback callback, String name) {
        functions.put(name, callback);
    }

    public void executeVoidFunction(String name, V8Array args) {
        JavaVoidCallback callback = functions.get(name);
        if (callback != null) {
            callback.invoke(this, args);
        }
    }
}
