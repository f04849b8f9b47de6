/*
 * Runs HTTP calls through OkHttp and returns each as an Observable of ZWResponse. execute stores
 * the api's request and a fresh response in shared fields, runs the intercepts on them, and builds
 * the OkHttp request from that state before anything subscribes; the call itself happens on
 * subscription.
 */
package com.ali.zw.network.network;

import com.ali.zw.network.network.config.ZWHTTPGlobalConfigManager;
import com.ali.zw.network.network.intercept.ZWHttpIntercept;
import com.ali.zwinterface.api.network.IZWHttpService;
import com.ali.zwinterface.api.network.ZWBaseApi;
import com.ali.zwinterface.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ZWHttpService implements IZWHttpService {

    private static ZWHttpService zwHttpService = new ZWHttpService();


    private volatile ZWRequest mZWRequest;

    private volatile ZWResponse mZWResponse;


    private volatile ZWHttpIntercept zwHttpIntercept;


    private long mockRequestSleepMillisecond = 500;

    private ZWHttpService() {
    }


    @Override
    public Observable<ZWResponse<?>> execute(ZWBaseApi<?> baseApi) {

        mZWRequest = baseApi.request();
        final ZWResponse zwResponse = new ZWResponse();
        mZWResponse = zwResponse;

        handlerIntercept();

        OkHttpClient okHttpClient = createOkHttpClient();
        // Request type 2 selects POST; any other value gives GET.
        Request request = createOkHttpRequest(mZWRequest.getRequestType() == 2);
        // Nothing goes over the network until subscription, and each subscription makes a new call
        // with the same prebuilt request and response object.
        Observable<ZWResponse<?>> observable = Observable.create(new ObservableOnSubscribe<ZWResponse<?>>() {
            @Override
            public void subscribe(ObservableEmitter<ZWResponse<?>> emitter) throws Exception {

                try {
                    Response execute = okHttpClient.newCall(request).execute();
                    // A non-2xx code still emits the response through onNext, with the code set
                    // and no result, so callers must check the code rather than rely on onError.
                    if (execute.isSuccessful()) {
                        zwResponse.setResponseCode(execute.code());
                        Utils.getResponseType(baseApi);
                        String result = execute.body().string();
                        zwResponse.setResult(result);


                    } else {
                        zwResponse.setResponseCode(execute.code());
                        execute.close();
                    }

                    emitter.onNext(zwResponse);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Only I/O failures become onError, with a fixed message instead of the cause.
                    emitter.onError(new Throwable("网络请求失败"));
                }
            }
        });

        // subscribeOn puts the blocking execute on an IO thread; observeOn hands each emission to
        // the Android main thread.
        return observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * Reads mZWRequest, so it must run after execute stored the request and the intercepts ran; a
     * body is sent as JSON text from its toString.
     */
    private Request createOkHttpRequest(boolean isPost) {
        Request.Builder builder = new Request.Builder();
        builder.url(mZWRequest.getUrl());
        // A POST with a null body is sent as a POST with an empty body.
        if (isPost) {
            if (mZWRequest.getRequestBody() != null) {
                builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mZWRequest.getRequestBody().toString()));
            } else {
                builder.post(RequestBody.create(null, new byte[0]));
            }
        } else {
            builder.get();
        }
        HashMap<String, String> headers = mZWRequest.getHeaders();
        if (headers != null) {
            for (String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }
        }
        return builder.build();
    }

    /**
     * A new client with OkHttp defaults is built for every execute.
     */
    private OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        return builder.build();
    }

    /**
     * Global intercepts run in registration order, then the instance intercept if one is set; all
     * see the same request and response objects before the OkHttp request is built from them.
     */
    private void handlerIntercept() {
        List<ZWHttpIntercept> globalIntercept = ZWHTTPGlobalConfigManager.getInstance().getAllGlobalIntercepts();

        for (ZWHttpIntercept zwHttpIntercept : globalIntercept) {
            zwHttpIntercept.intercept(mZWRequest, mZWResponse);
        }

        if (zwHttpIntercept != null) {
            zwHttpIntercept.intercept(mZWRequest, mZWResponse);
        }


    }

    public static ZWHttpService getInstance() {
        return zwHttpService;
    }

}
