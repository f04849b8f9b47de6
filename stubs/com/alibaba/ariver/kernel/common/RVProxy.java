// Stand-in for the Ariver mini-program container SDK (closed): the registry of the services (proxies) the
// host app gives the container: one implementation per interface.
package com.alibaba.ariver.kernel.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RVProxy {
    private static final Map<Class<?>, Object> sProxies = new ConcurrentHashMap<>();

    public static <T> void set(Class<T> clazz, T impl) {
        if (impl == null) {
            sProxies.remove(clazz);
        } else {
            sProxies.put(clazz, impl);
        }
    }

    /** The implementation set for clazz; null when none is. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> clazz) {
        return (T) sProxies.get(clazz);
    }
}
