// Stand-in for the okhttputils library (com.zhy.http.okhttp.request.RequestCall): runs a built
// request off the main thread and hands the answer, parsed by the callback, to the main thread.
package com.zhy.http.okhttp.request;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public class RequestCall {
    private final String url;

    public RequestCall(String url) {
        this.url = url;
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (final RuntimeException e) {
            utils.getDelivery().post(() -> callback.onError(null, e));
            return;
        }
        utils.getOkHttpClient().newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request failed, final IOException e) {
                utils.getDelivery().post(() -> callback.onError(failed, e));
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response);
                    utils.getDelivery().post(() -> callback.onResponse(result));
                } catch (final Exception e) {
                    utils.getDelivery().post(() -> callback.onError(request, e));
                }
            }
        });
    }
}
