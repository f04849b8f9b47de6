// Stand-in for the okhttputils library (com.zhy.http.okhttp.callback.Callback): what a request's
// answer becomes, and where it goes.
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public abstract class Callback<T> {
    /** Runs off the main thread. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);

    /** The share of the body read so far, 0 to 1. */
    public void inProgress(float progress) {
    }
}
