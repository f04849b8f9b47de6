/*
 * Receives a service's result on completion, or a thrown error.
 */
package com.alipay.android.phone.inside.framework.service;

public interface IInsideServiceCallback<Result> {

    public void onComplted(Result result);

    public void onException(Throwable throwable);
}
