/*
 * Keeps a registry from names to classes. Each lookup builds a fresh instance of the registered
 * class through its no-argument constructor, even a private one. Registration refuses null classes
 * and names already taken. Construction failures are printed, and the lookup then yields null.
 */
package com.alibaba.gov.android.servicebus.manager;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.lang.reflect.Constructor;
import java.util.Map;

class RegisterServiceWithClassManager {
    private Map<String, Class> mAllService = new ArrayMap<>();


    boolean registerService(String name, Class clazz) {
        boolean result = false;
        if (clazz == null) {
            return result;
        }

        // The first registration wins: a second call with the same name returns false and keeps
        // the original class.
        if (mAllService.containsKey(name)) {
            return result;
        }

        mAllService.put(name, clazz);
        result = true;
        return result;
    }

    <T> T getService(String name) {
        T service = null;
        if (TextUtils.isEmpty(name)) {
            return service;
        }

        Class clazz = mAllService.get(name);
        if (clazz == null) {
            return service;
        }


        try {
            // Throws NoSuchMethodException when the class lacks a no-argument constructor; the
            // catch below then leaves the result null.
            Constructor constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            service = (T) constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return service;
    }

    void unRegisterService(String name) {
        mAllService.remove(name);
    }

}
