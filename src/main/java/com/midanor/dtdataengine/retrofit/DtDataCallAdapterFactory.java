/*
 * Lets Retrofit service methods return DtCall by giving Retrofit an adapter only when the return
 * type is a parameterized DtCall.
 */
package com.midanor.dtdataengine.retrofit;

import android.support.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * 自定义callAdapter，使接口方法可以返回DtCall，
 * 通过DtCall的process方式，回调的方法拿到的是实体对象而不是一个Response。
 * 使用方式：Retrofit的使用增加addCallAdapterFactory(DtDataCallAdapterFactory.create())
 */
public class DtDataCallAdapterFactory extends CallAdapter.Factory {
    public static DtDataCallAdapterFactory create() {
        return new DtDataCallAdapterFactory();
    }

    /**
     * Private, so instances come only from create().
     */
    private DtDataCallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(@Nullable Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != null) {
            try {
                ParameterizedType parameterizedType = (ParameterizedType) type;
                if (parameterizedType.getRawType() != DtCall.class) {
                    return null;
                }

                return new DtDataCallAdapter(parameterizedType.getActualTypeArguments()[0]);
            } catch (ClassCastException e) {
                return null;
            }
        }
        return null;
    }
}
