// Stand-in for the Ariver mini-program container SDK (closed): an extension point. Implementations are
// registered per point interface, for a node (an app or a page) or for all (node null); create() gives
// a proxy that calls, in turn, each implementation registered for all, for the point's node or for
// the app of that page, and returns the first non-null result.
package com.alibaba.ariver.kernel.api.extension;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.node.Node;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExtensionPoint<T> {
    private static final Map<Class<?>, List<Object[]>> sExtensions = new ConcurrentHashMap<>();

    private final Class<T> pointClass;
    private Node node;

    private ExtensionPoint(Class<T> pointClass) {
        this.pointClass = pointClass;
    }

    public static <T> ExtensionPoint<T> as(Class<T> pointClass) {
        return new ExtensionPoint<>(pointClass);
    }

    public static <T> void register(Class<T> pointClass, T extension) {
        register(null, pointClass, extension);
    }

    /** Registers extension for node (null: for all); a second registration of the same pair is kept once. */
    static void register(Node node, Class<?> pointClass, Object extension) {
        List<Object[]> list = sExtensions.get(pointClass);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            sExtensions.put(pointClass, list);
        }
        for (Object[] entry : list) {
            if (entry[0] == node && entry[1] == extension) {
                return;
            }
        }
        list.add(new Object[]{node, extension});
    }

    public static <T> void unregister(Class<T> pointClass, T extension) {
        List<Object[]> list = sExtensions.get(pointClass);
        if (list != null) {
            for (Object[] entry : list) {
                if (entry[1] == extension) {
                    list.remove(entry);
                }
            }
        }
    }

    /** Drops every extension registered for node, or for a page of app node. */
    static void unregisterNode(Node node) {
        for (List<Object[]> list : sExtensions.values()) {
            for (Object[] entry : list) {
                if (entry[0] != null && (entry[0] == node
                        || (entry[0] instanceof Page && ((Page) entry[0]).getApp() == node))) {
                    list.remove(entry);
                }
            }
        }
    }

    /** The extensions of pointClass that serve node. */
    static List<Object> extensionsFor(Class<?> pointClass, Node node) {
        List<Object> result = new ArrayList<>();
        List<Object[]> list = sExtensions.get(pointClass);
        if (list != null) {
            for (Object[] entry : list) {
                Object n = entry[0];
                if (n == null || n == node
                        || (node instanceof Page && ((Page) node).getApp() == n)) {
                    result.add(entry[1]);
                }
            }
        }
        return result;
    }

    public ExtensionPoint<T> node(Node node) {
        this.node = node;
        return this;
    }

    public Node getNode() {
        return node;
    }

    public T create() {
        return (T) Proxy.newProxyInstance(pointClass.getClassLoader(), new Class[]{pointClass}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                Object result = null;
                for (Object extension : extensionsFor(pointClass, node)) {
                    Object r = method.invoke(extension, args);
                    if (result == null) {
                        result = r;
                    }
                }
                if (result == null && method.getReturnType().isPrimitive() && method.getReturnType() != void.class) {
                    Class<?> t = method.getReturnType();
                    if (t == boolean.class) return false;
                    if (t == char.class) return '\0';
                    if (t == long.class) return 0L;
                    if (t == float.class) return 0f;
                    if (t == double.class) return 0d;
                    if (t == byte.class) return (byte) 0;
                    if (t == short.class) return (short) 0;
                    return 0;
                }
                return result;
            }
        });
    }
}
