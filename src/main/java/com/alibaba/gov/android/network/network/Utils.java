package com.alibaba.gov.android.network.network;

import com.alibaba.gov.android.api.network.ZWBaseApi;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Network helpers.
 */
public class Utils {

    /**
     * The response type an api declares through its ZWBaseApi type argument (String for
     * {@code ZWBaseApi<String>}), or Object when it is not given.
     */
    public static Type getResponseType(ZWBaseApi<?> baseApi) {
        Class<?> clazz = baseApi.getClass();
        while (clazz != null && clazz.getSuperclass() != ZWBaseApi.class) {
            clazz = clazz.getSuperclass();
        }
        if (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
