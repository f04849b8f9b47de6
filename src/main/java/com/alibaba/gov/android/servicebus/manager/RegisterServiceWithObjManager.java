/*
 * Holds ready-made service objects by name and returns the same stored object on every lookup, or
 * null for an empty or unknown name.
 */
package com.alibaba.gov.android.servicebus.manager;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

class RegisterServiceWithObjManager {
    private Map<String, Object> mAllService = new ArrayMap<>();

    boolean registerService(String name, Object obj) {
        boolean result = false;

        if (obj == null) {
            return result;
        }
        // Unlike the class registry, this replaces any object already stored under the same name.
        mAllService.put(name, obj);
        result = true;

        return result;
    }

    <T> T getService(String name) {
        T service = null;
        if (TextUtils.isEmpty(name)) {
            return service;
        }

        try {
            // The cast is unchecked, so a type mismatch surfaces at the caller's assignment, not
            // inside this try.
            service = (T) mAllService.get(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return service;
    }

    void unRegisterService(String name) {
        mAllService.remove(name);
    }
}
