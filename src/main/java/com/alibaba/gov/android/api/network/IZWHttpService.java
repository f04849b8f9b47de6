/*
 * Executes a ZWBaseApi either as an RxJava Observable or synchronously, returning a ZWResponse,
 * and can clear stored cookies.
 */
package com.alibaba.gov.android.api.network;

import com.alibaba.gov.android.api.network.response.ZWResponse;

import io.reactivex.Observable;

public interface IZWHttpService {
    public Observable<ZWResponse<?>> execute(ZWBaseApi<?> baseApi);

    /**
     * Blocks the calling thread until the response is available, unlike execute, which returns a
     * stream to subscribe to.
     */
    public ZWResponse<?> executeSync(ZWBaseApi<?> baseApi);

    public void clearCookie();
}
