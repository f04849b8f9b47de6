/*
 * Executes the request described by a ZWBaseApi and emits the response through an RxJava
 * Observable.
 */
package com.ali.zwinterface.api.network;

import com.alibaba.gov.android.api.network.response.ZWResponse;

import io.reactivex.Observable;

public interface IZWHttpService {
    Observable<ZWResponse<?>> execute(ZWBaseApi<?> api);
}
