/*
 * Binder-side implementation of IInsideInteraction that forwards interaction requests and callback
 * registration to an InsideInteractionProxy built from the same Context. It also reports a
 * BinderStatus code that is fixed when the stub is constructed, so a caller can check that code
 * before it relies on the interaction calls.
 */
package com.alipay.android.phone.inside.service;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.alipay.android.phone.inside.api.IInsideInteraction;
import com.alipay.android.phone.inside.api.IRemoteServiceCallback;
import com.alipay.android.phone.inside.proxy.InsideInteractionProxy;

public class InsideInteractionStub extends IInsideInteraction.Stub {
    private final Context mContext;
    private final InsideInteractionProxy mProxy;
    /**
     * Defaults to SUCCESS (1000), and only the two-argument constructor replaces it.
     */
    private BinderStatus mBinderStatus = BinderStatus.SUCCESS;



    public InsideInteractionStub(Context context) {
        this.mContext = context;
        mProxy = new InsideInteractionProxy(context);
    }

    public InsideInteractionStub(Context context, BinderStatus binderStatus) {
        // Chaining here keeps the assignment of the final mProxy in one place before the status is
        // overridden.
        this(context);
        mBinderStatus = binderStatus;
    }

    @Override
    public int getBinderStatus() throws RemoteException {
        // Sends the numeric code rather than the enum, because the interface returns int; for
        // example, ILLEGAL gives 1001.
        return mBinderStatus.getValue();
    }

    @Override
    public Bundle interaction(Bundle bundle) throws RemoteException {
        return mProxy.interaction(bundle);
    }

    @Override
    public void registerCallback(IRemoteServiceCallback cb) throws RemoteException {
        mProxy.registerCallback(cb);
    }

    @Override
    public void unregisterCallback(IRemoteServiceCallback cb) throws RemoteException {
        mProxy.unregisterCallback(cb);
    }
}
