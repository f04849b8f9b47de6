package com.ali.zw.jupiter.provider;

import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The container's providers by interface name (IJupiterService.registerProvider). Several modules
 * may register for one name (the app's URL rules and the multiport sign-in both intercept URLs):
 * the container then asks them, the one registered last first, and the first answer (true, or a
 * result) is the answer. A provider of a class already registered for the name replaces it (the
 * module registering again, as each start of the app does).
 */
public class ProviderManager {

    private final Map<String, List<IJupiterProvider>> mProviders = new ConcurrentHashMap<>();

    private static class SingletonHolder {
        static final ProviderManager INSTANCE = new ProviderManager();
    }

    private ProviderManager() {
    }

    public static ProviderManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void registerProvider(String name, IJupiterProvider provider) {
        if (name != null && provider != null) {
            List<IJupiterProvider> list = mProviders.get(name);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                mProviders.put(name, list);
            }
            for (IJupiterProvider registered : list) {
                if (registered.getClass() == provider.getClass()) {
                    list.remove(registered);
                }
            }
            list.add(provider);
        }
    }

    /** The provider of name, as the type the caller takes it; null when none is registered. */
    @SuppressWarnings("unchecked")
    public <T> T getProvider(String name) {
        final List<IJupiterProvider> list = name == null ? null : mProviders.get(name);
        if (list == null || list.isEmpty()) {
            return null;
        }
        if (list.size() == 1) {
            return (T) list.get(0);
        }
        Class<?> type;
        try {
            type = Class.forName(name, false, ProviderManager.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return (T) list.get(list.size() - 1);
        }
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                Object answer = null;
                for (int i = list.size() - 1; i >= 0; i--) {
                    IJupiterProvider provider = list.get(i);
                    try {
                        answer = method.invoke(provider, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    if (Boolean.TRUE.equals(answer) || (answer != null && !(answer instanceof Boolean))) {
                        return answer;
                    }
                }
                return answer;
            }
        });
    }
}
