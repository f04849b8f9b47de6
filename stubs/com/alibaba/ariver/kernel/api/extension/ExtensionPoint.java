// Stand-in for the Ariver mini-program container SDK (closed): an extension point. Implementations are
// registered per point interface; create() gives a proxy that calls each registered
// implementation in turn and returns the first non-null result.
package com.alibaba.ariver.kernel.api.extension;

import com.alibaba.ariver.kernel.api.node.Node;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExtensionPoint<T> {
    private static final Map<Class<?>, List<Object>> sExtensions = new ConcurrentHashMap<>();

    private final Class<T> pointClass;
    private Node node;

    private ExtensionPoint(Class<T> pointClass) {
        this.pointClass = pointClass;
    }

    public static <T> ExtensionPoint<T> as(Class<T> pointClass) {
        return new ExtensionPoint<>(pointClass);
    }

    public static <T> void register(Class<T> pointClass, T extension) {
        List<Object> list = sExtensions.get(pointClass);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            sExtensions.put(pointClass, list);
        }
        list.add(extension);
    }

    public static <T> void unregister(Class<T> pointClass, T extension) {
        List<Object> list = sExtensions.get(pointClass);
        if (list != null) {
            list.remove(extension);
        }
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
                List<Object> list = sExtensions.get(pointClass);
                if (list != null) {
                    for (Object extension : list) {
                        Object r = method.invoke(extension, args);
                        if (result == null) {
                            result = r;
                        }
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
