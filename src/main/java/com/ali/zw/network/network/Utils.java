package com.ali.zw.network.network;

import com.ali.zwinterface.api.network.ZWBaseApi;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Network helpers of the older HTTP client.
 */
public class Utils {

    /**
     * The response type an api declares through its ZWBaseApi type argument, or Object when it is
     * not given.
     */
    public static Type getResponseType(ZWBaseApi<?> baseApi) {
        Class<?> clazz = baseApi.getClass();
        while (clazz != null && clazz.getSuperclass() != ZWBaseApi.class) {
            clazz = clazz.getSuperclass();
        }
        if (clazz != null && clazz.getGenericSuperclass() instanceof ParameterizedType) {
            return ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
