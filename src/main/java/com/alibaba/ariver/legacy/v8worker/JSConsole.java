/*
 * Provides the native side of console logging for a V8 worker: setup registers a global
 * __nativeLog__ function whose arguments are joined by concat and written to the debug log.
 */
package com.alibaba.ariver.legacy.v8worker;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.jsengine.v8.JavaVoidCallback;
import com.alipay.mobile.jsengine.v8.Releasable;
import com.alipay.mobile.jsengine.v8.V8;
import com.alipay.mobile.jsengine.v8.V8Array;
import com.alipay.mobile.jsengine.v8.V8Object;

public class JSConsole {
    /**
     * Joins the arguments with single spaces, so "a", 1 gives "a 1". Each releasable V8 value is
     * released after its text is appended, so the arguments must not be reused afterwards.
     */
    public static String concat(V8Array args) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < args.length(); i ++) {
            Object a = args.get(i);
            if (i > 0) {
                builder.append(" ");
            }
            builder.append(a);
            if (a instanceof Releasable) {
                ((Releasable) a).release();
            }
        }
        return builder.toString();
    }

    public static void setup(V8 mV8Runtime) {
        mV8Runtime.registerJavaMethod(new JavaVoidCallback() {
            @Override
            public void invoke(V8Object v8Object, V8Array args) {
                String message = concat(args);
                RVLogger.d("V8WorkerConsole", message);
            }
        }, "__nativeLog__");
    }
}
