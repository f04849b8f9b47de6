/*
 * Wraps a Retrofit call so that results arrive through IRequestCallback instead of Retrofit's
 * Callback. asyncRequest enqueues the call and passes on the raw body when the HTTP response is
 * successful. process builds on asyncRequest to unwrap a DtResponse envelope into its data. Every
 * failure path, whatever its cause, reaches the caller as a new ErrorMessage that holds the one
 * fixed network text.
 */
package com.midanor.dtdataengine.retrofit;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DtCall<R> {

    private static final String NET_ERROR = "网络开了个小差~请检查网络设置";
    /**
     * The wrapped call. Retrofit lets a call be enqueued only once, so each DtCall can serve a
     * single asyncRequest or process.
     */
    private Call<R> mCall;

    public DtCall(@NonNull Call<R> call) {
        mCall = call;
    }

    /**
     * 异步请求
     */
    public void asyncRequest(final IRequestCallback<R> requestCallback) {
        mCall.enqueue(new Callback<R>() {
            @Override
            public void onResponse(@Nullable Call<R> call, @Nullable Response<R> response) {
                Log.d("dtdata", "asyncRequest " + Thread.currentThread().getName());
                // Non-2xx statuses go to the failure branch. A 2xx response with no body still
                // counts as success and passes null on.
                if (response != null && response.isSuccessful()) {
                    requestCallback.onFetchSuccess(response.body());
                } else {
                    requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(@Nullable Call<R> call, @Nullable Throwable e) {
                requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * R must be a DtResponse that carries data of type T, because the body is cast unchecked. A
     * null body, or one whose isSuccess is false, is reported as a failure, just as any transport
     * or HTTP failure from asyncRequest is.
     */
    public <T> void process(final IRequestCallback<T> requestCallback) {
        Log.d("dtdata", Thread.currentThread().getName());
        asyncRequest(new IRequestCallback<R>() {
            @Override
            public void onFetchSuccess(R response) {
                Log.d("dtdata", "success " + Thread.currentThread().getName());
                DtResponse<T> dtResponse = (DtResponse<T>) response;
                if (dtResponse != null && dtResponse.isSuccess()) {
                    requestCallback.onFetchSuccess(dtResponse.getData());
                } else {
                    requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFetchFail(ErrorMessage message) {
                // The incoming message is dropped and replaced by the fixed network text.
                requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }


}
