/*
 * Forwards navigation requests to the router service obtained from ServiceManager, with overloads
 * that add Bundle parameters or expect a result. Each call looks the router up anew and does
 * nothing if none is registered, so the navigation is dropped without any error.
 */
package com.alibaba.android.tesseract.core.utils;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class RouterUtils {
    /**
     * Activity跳转
     *
     * @param context 上下文
     * @param url     URL
     */
    public static void goToUri(Context context, String url) {
        IRouterService router = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
        if (router != null) {
            router.goToUri(context, url);
        }
    }


    public static void goToUri(Context context, String url, Bundle params) {
        IRouterService router = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
        if (router != null) {
            router.goToUri(context, url, params);
        }
    }

    /**
     * requestCode is passed unchanged to the router, which performs the navigation that expects a
     * result.
     */
    public static void goToUriWithResult(Context context, String url, int requestCode) {
        IRouterService router = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
        if (router != null) {
            router.goToUriWithResult(context, url, requestCode);
        }
    }

    /**
     * Unlike the other overloads, this one is an instance method, so callers need a RouterUtils
     * object to use it.
     */
    public void goToUriWithResult(Context context, String url, int requestCode, Bundle params) {
        IRouterService router = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
        if (router != null) {
            router.goToUriWithResult(context, url, requestCode, params);
        }
    }
}
