/*
 * Routes a URI string into the interceptor chain held by RouterInterceptorManager. A single
 * instance is created lazily the first time getInstance loads the nested holder class. Each of the
 * four navigation overloads funnels into goToUriInternal, which gets -1 as the request code when
 * no result is wanted and null when no extras are given.
 */
package com.alibaba.gov.android.router.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.router.interceptor.manager.RouterInterceptorManager;

/**
 * 路由服务的实现
 */
public class GovRouterImpl implements IRouterService {

    private GovRouterImpl() {

    }

    public static GovRouterImpl getInstance() {
        return ZWRouterHolder.sInstance;
    }

    private static class ZWRouterHolder{
        private static GovRouterImpl sInstance = new GovRouterImpl();
    }

    @Override
    public void goToUri(Context context, String uri) {
        goToUriInternal(context, uri, -1, null);
    }

    @Override
    public void goToUri(Context context, String uri, Bundle param) {
        goToUriInternal(context, uri, -1, param);
    }

    @Override
    public void goToUriWithResult(Context context, String uri, int requestCode) {
        goToUriInternal(context, uri, requestCode, null);
    }

    @Override
    public void goToUriWithResult(Context context, String uri, int requestCode, Bundle param) {
        goToUriInternal(context, uri, requestCode, param);
    }

    /**
     * A null or empty uri is dropped silently, so no interceptor runs and no error is reported.
     */
    private void goToUriInternal(Context context, String uri, int requestCode, Bundle param) {
        if (!TextUtils.isEmpty(uri)) {
            // do intercept
            RouterInterceptorManager.getInstance().doIntercept(context, uri, param, requestCode);
        }
    }

}
