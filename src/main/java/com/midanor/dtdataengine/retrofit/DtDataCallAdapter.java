package com.midanor.dtdataengine.retrofit;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * Turns a Retrofit Call into a DtCall for service methods that declare DtCall return types.
 */
public class DtDataCallAdapter<R> implements CallAdapter<R, DtCall<R>> {
    private final Type mResponseType;

    public DtDataCallAdapter(Type responseType) {
        mResponseType = responseType;
    }

    @Override
    public Type responseType() {
        return mResponseType;
    }

    @Override
    public DtCall<R> adapt(Call<R> call) {
        return new DtCall<>(call);
    }
}
