// Stand-in for the OkGo HTTP library's AbsCallback (com.lzy.okgo.callback): the steps of one request as the
// caller sees them, all on the main thread; convertSuccess turns the response into the result off it.
package com.lzy.okgo.callback;

import android.os.Handler;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract T convertSuccess(Response response, Handler mainHandler) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    public void onError(Call call, Response response, Exception e) {
    }
}
