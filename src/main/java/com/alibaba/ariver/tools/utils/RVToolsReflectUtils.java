/*
 * Invokes static or instance methods by name through reflection, opening access to non-public
 * ones, and returns null instead of throwing on failure. Lookup uses getDeclaredMethod, so it
 * finds only methods declared on the given class itself, not inherited ones.
 */
package com.alibaba.ariver.tools.utils;

import java.lang.reflect.Method;

public class RVToolsReflectUtils {
    private RVToolsReflectUtils() {
    }

    public static Object callStaticMethod(Class<?> clsObj, String method, Class<?>[] types, Object[] params) {
        Object ret = null;
        try {
            Method callFun = clsObj.getDeclaredMethod(method, types);
            callFun.setAccessible(true);
            ret = callFun.invoke(null, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    public static Object callMethod(Object object, String method, Class<?>[] types, Object[] params) {
        try {
            Method callFun = null;
            // Null types selects the no-argument overload; params are still passed to invoke as
            // given.
            if (types != null) {
                callFun = object.getClass().getDeclaredMethod(method, types);
            } else {
                callFun = object.getClass().getDeclaredMethod(method);
            }
            callFun.setAccessible(true);
            // A void method also yields null, the same as a failure.
            return callFun.invoke(object, params);
        } catch (Exception e) {
            // Prints the stack trace once and leaves the loop at once, so the method then returns
            // null.
            while (true) {
                e.printStackTrace();
                try {
                    break;
                } catch (Exception e1) {
                    e = e1;
                }
            }
        }
        return null;
    }
}
