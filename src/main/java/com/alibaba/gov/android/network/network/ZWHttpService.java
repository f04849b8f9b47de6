/*
 * Sends HTTP requests described by ZWBaseApi objects through one lazily built OkHttp client and
 * wraps each outcome in a ZWResponse. execute and executeSync follow the same path: ensure a
 * client for the current Application, take the api's ZWRequest, pass it to every registered
 * interceptor, convert it to an OkHttp Request, run the call, copy code, body and headers into a
 * ZWResponse, then pass that to the interceptors. execute returns a cold Observable that calls on
 * the io scheduler and delivers on the main thread, while executeSync blocks and returns null on
 * failure. The client and its persistent cookie store are shared state, replaced together when the
 * Application changes.
 */
package com.alibaba.gov.android.network.network;

import android.app.Application;

import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWFormRequestBody;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.api.network.request.body.ZWMultipartRequestBody;
import com.alibaba.gov.android.api.network.request.body.ZWRequestBody;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.rpc.RpcResult;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.network.network.cookie.CookieJarImpl;
import com.alibaba.gov.android.network.network.cookie.ICookieStorage;
import com.alibaba.gov.android.network.network.cookie.PersistentCookieStore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ZWHttpService implements IZWHttpService {
    private static String TAG = ZWHttpService.class.getName();
    /**
     * Created eagerly at class load, which also installs the global RxJava error handler from the
     * constructor.
     */
    private static ZWHttpService sNetworkService = new ZWHttpService();

    /**
     * Cookie store of the current client; createOkHttpClient replaces it, so clearCookie empties
     * the store used by the latest client.
     */
    private ICookieStorage mCookieStorage;
    private volatile OkHttpClient mOkHttpClient;
    /**
     * The Application the client was built for; a different value from ApplicationAgent triggers a
     * rebuild.
     */
    private volatile Application mApplication;

    private ZWHttpService() {
        setDefaultRxJavaErrorHandler();
    }

    /**
     * Sets the process-wide RxJavaPlugins handler, replacing any set before, so errors RxJava
     * cannot deliver to a subscriber are logged instead of being thrown on the current thread.
     */
    private void setDefaultRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable != null) {
                    GLog.e(TAG, throwable.getLocalizedMessage(), throwable);
                }
            }
        });
    }

    /**
     * The client is built lazily on first request; the double-checked lock with the volatile field
     * makes sure only one client and one cookie store are created for each Application.
     */
    private void checkOkHttpClient() {
        if (mOkHttpClient == null || mApplication != ApplicationAgent.getApplication()) {
            synchronized (ZWHttpService.class) {
                if (mOkHttpClient == null || mApplication != ApplicationAgent.getApplication()) {
                    mApplication = ApplicationAgent.getApplication();
                    mOkHttpClient = createOkHttpClient();
                }
            }
        }
    }

    @Override
    public Observable<ZWResponse<?>> execute(ZWBaseApi<?> baseApi) {
        Observable<ZWResponse<?>> observable;
        // Anything thrown while preparing (client creation, request interceptors, request
        // building) is caught below and turned into an Observable that only signals onError, so
        // callers get errors through the stream.
        try {
            checkOkHttpClient();
            ZWRequest zwRequest = baseApi.request();
            doRequestIntercept(zwRequest);
            final Request request = createOkHttpRequest(zwRequest);
            // Observable.create is cold: each subscription runs a new call with the same prepared
            // Request, while the request interceptors above ran only once, when execute was
            // called.
            observable = Observable.create(e -> {
                try {
                    Response response = mOkHttpClient.newCall(request).execute();
                    ZWResponse zwResponse = new ZWResponse<>();
                    // On success the whole body is read as a string, which also closes it; on
                    // failure the body is not read, the response is closed and result stays unset,
                    // but code and headers are still filled in.
                    if (response.isSuccessful()) {
                        zwResponse.setResponseCode(response.code());
                        Utils.getResponseType(baseApi);
                        String json = response.body().string();
                        zwResponse.setResult(json);
                    } else {
                        zwResponse.setResponseCode(response.code());
                        response.close();
                    }
                    zwResponse.setHeaders(toHashMap(response.headers()));
                    zwResponse.setmZWRequest(zwRequest);

                    // Response interceptors run on the io thread, before the value is handed to
                    // the main thread.
                    doResponseIntercept(zwResponse);

                    e.onNext(zwResponse);
                    e.onComplete();

                } catch (Exception ex) {
                    // Network or reading failures, and any exception from a response interceptor,
                    // end the stream with onError.
                    e.onError(ex);
                }
            });
            // subscribeOn moves the blocking call onto the io scheduler; observeOn hands onNext,
            // onComplete and onError to the Android main thread.
            observable = observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        } catch (Exception ex) {
            observable = Observable.create(e -> e.onError(ex));
        }
        return observable;
    }

    /**
     * Runs the same steps as execute but blocks the calling thread, for up to the 60-second call
     * timeout; any failure is logged and null is returned, so callers must check for null.
     */
    @Override
    public ZWResponse<?> executeSync(ZWBaseApi<?> baseApi) {
        try {
            checkOkHttpClient();
            ZWRequest zwRequest = baseApi.request();
            doRequestIntercept(zwRequest);
            final Request request = createOkHttpRequest(zwRequest);
            new RpcResult();
            try {
                Response response = mOkHttpClient.newCall(request).execute();
                ZWResponse zwResponse = new ZWResponse<>();
                if (response.isSuccessful()) {
                    zwResponse.setResponseCode(response.code());
                    Utils.getResponseType(baseApi);
                    String json = response.body().string();
                    zwResponse.setResult(json);
                } else {
                    zwResponse.setResponseCode(response.code());
                    response.close();
                }
                zwResponse.setHeaders(toHashMap(response.headers()));
                zwResponse.setmZWRequest(zwRequest);
                doResponseIntercept(zwResponse);
                return zwResponse;
            } catch (Exception e) {
                GLog.e(TAG, e.getLocalizedMessage(), e);
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return null;
    }

    @Override
    public void clearCookie() {
        // Before the first request no store exists yet, so nothing happens.
        if (mCookieStorage != null) {
            mCookieStorage.removeAll();
        }
    }

    private Request createOkHttpRequest(ZWRequest zwRequest) {
        Request.Builder builder = new Request.Builder();
        builder.url(zwRequest.getUrl());
        // set body
        ZWRequestBody zwRequestBody = zwRequest.getRequestBody();
        // request type 2 is POST
        boolean isPost = (zwRequest.getRequestType() == 2);
        // Any other requestType, for example 1, builds a GET, and the body is ignored even when
        // one is set.
        if (isPost) {
            if (zwRequestBody != null) {
                // JSON bodies are sent as the body object's toString() under the media type the
                // body reports.
                if (zwRequestBody instanceof ZWJSONObjectRequestBody) {
                    builder.post(RequestBody.create(MediaType.parse(zwRequest.getRequestBody().mediaType()), zwRequest.getRequestBody().body().toString()));
                } else if (zwRequestBody instanceof ZWMultipartRequestBody) {
                    // Multipart: plain params become text parts via toString(), then each file
                    // part is added under its key with the file's own name as the filename.
                    MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    HashMap<String, String> params = ((ZWMultipartRequestBody) zwRequestBody).getParams();
                    if (params != null) {
                        for (String key : params.keySet()) {
                            Object tmpValue = params.get(key);
                            multipartBuilder.addFormDataPart(key, tmpValue.toString());
                        }
                    }
                    List<ZWMultipartRequestBody.Part> parts = ((ZWMultipartRequestBody) zwRequestBody).getFileParts();
                    if (parts != null) {
                        for (ZWMultipartRequestBody.Part part : parts) {
                            RequestBody fileBody = RequestBody.create(MediaType.parse(part.getMediaType()), part.getFile());
                            multipartBuilder.addFormDataPart(part.getKey(), part.getFile().getName(), fileBody);
                        }
                    }
                    builder.post(multipartBuilder.build());
                } else if (zwRequestBody instanceof ZWFormRequestBody) {
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    Map<String, String> param = ((ZWFormRequestBody) zwRequestBody).body();
                    if (param != null) {
                        Set<Map.Entry<String, String>> entrySet = param.entrySet();
                        for (Map.Entry<String, String> entry : entrySet) {
                            formBuilder.add(entry.getKey(), entry.getValue());
                        }
                    }
                    builder.post(formBuilder.build());
                } else {
                    // Any other body type is not serialized: an empty string is posted with a JSON
                    // media type.
                    MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
                    String post = "";
                    RequestBody requestBody = RequestBody.create(mediaType, post);
                    builder.post(requestBody);
                }
            } else {
                // A POST with no body at all is sent with an empty body.
                builder.post(RequestBody.create(null, new byte[0]));
            }
        } else {
            builder.get();
        }
        // set header
        Map<String, String> headers = zwRequest.getHeaders();
        // Each map entry becomes one header via addHeader; a null map adds none.
        if (headers != null) {
            for (String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }
        }
        return builder.build();
    }

    private OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each build makes a fresh PersistentCookieStore, so cookies handled by CookieJarImpl go
        // to the new store, and clearCookie then targets it.
        mCookieStorage = new PersistentCookieStore();
        builder.cookieJar(new CookieJarImpl(mCookieStorage));
        // Connect, read and write each get 60 seconds, and callTimeout caps the whole call, from
        // connecting to reading the body, at 60 seconds as well.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.callTimeout(60, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * Runs before createOkHttpRequest, so any change an interceptor makes to the ZWRequest here is
     * part of the Request that gets sent.
     */
    private void doRequestIntercept(ZWRequest zwRequest) {
        List<EPNetworkInterceptor> interceptorList = EPNetworkInterceptorManager.getInstance().getInterceptorList();
        for (EPNetworkInterceptor interceptor: interceptorList){
            interceptor.onRequest(zwRequest);
        }
    }

    /**
     * Runs after code, body, headers and the original request are set, so interceptors see the
     * complete response.
     */
    private void doResponseIntercept(ZWResponse zwResponse) {
        List<EPNetworkInterceptor> interceptorList = EPNetworkInterceptorManager.getInstance().getInterceptorList();
        for (EPNetworkInterceptor interceptor: interceptorList){
            interceptor.onResponse(zwResponse);
        }
    }

    /**
     * Headers.get returns the last value for a name, so a repeated header such as Set-Cookie keeps
     * only its last value; an empty header set gives an empty map.
     */
    private HashMap<String, String> toHashMap(Headers headers) {
        HashMap<String, String> map = new HashMap<>();
        if (headers != null && headers.size() > 0) {
            for (String name : headers.names()) {
                map.put(name, headers.get(name));
            }
        }
        return map;
    }

    /**
     * Returns the eagerly created instance; the OkHttp client inside it is still built only on the
     * first request.
     */
    public static ZWHttpService getInstance() {
        return sNetworkService;
    }
}
