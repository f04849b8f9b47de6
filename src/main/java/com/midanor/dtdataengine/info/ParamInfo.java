/*
 * Bundles a cache flag, a request id and a typed result callback into one argument for the data
 * interfaces' methods; a constructor sets each value once, and the getters only read it.
 */
package com.midanor.dtdataengine.info;

import android.support.annotation.NonNull;

import com.midanor.dtdataengine.inter.IRequestCallback;

public class ParamInfo<T> {
    private IRequestCallback<T> iRequestCallback;
    private boolean isCache;
    private String id;

    public ParamInfo(boolean isCache, @NonNull IRequestCallback<T> iRequestCallback, @NonNull String id) {
        this.id = id;
        this.isCache = isCache;
        this.iRequestCallback = iRequestCallback;
    }


    /**
     * Same effect as the first constructor; only the order of the id and callback parameters
     * differs.
     */
    public ParamInfo(boolean isCache, @NonNull String id, @NonNull IRequestCallback<T> iRequestCallback) {
        this.id = id;
        this.isCache = isCache;
        this.iRequestCallback = iRequestCallback;
    }

    public boolean isCache() {
        return isCache;
    }

    public IRequestCallback<T> getRequestCallback() {
        return iRequestCallback;
    }

    public String getId() {
        return id;
    }

}
