// Stand-in for the Ariver mini-program container SDK (closed): per extension point, an optional
// dispatcher that calls an extension's method by name instead of by reflection.
package com.alibaba.ariver.kernel.api.extension;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExtensionOpt {
    private static final Map<Class<?>, MethodInvokeOptimizer> sOptimizers = new ConcurrentHashMap<>();

    public interface MethodInvokeOptimizer {
        Object doMethodInvoke(String method, Extension extension, Object[] args) throws Throwable;
    }

    public static class MismatchMethodException extends Exception {
        public MismatchMethodException(String message) {
            super(message);
        }
    }

    public static void setupMethodInvokeOptimizer(Class<? extends Extension> pointClass, MethodInvokeOptimizer optimizer) {
        sOptimizers.put(pointClass, optimizer);
    }

    public static MethodInvokeOptimizer getMethodInvokeOptimizer(Class<?> pointClass) {
        return sOptimizers.get(pointClass);
    }
}
