/*
 * Runs a URI through a chain of interceptors and stops at the first one that returns true. The
 * order is the pre-interceptors from GovRouterHelper, then the post-interceptors, then an optional
 * global interceptor. One shared instance holds that global interceptor. An interceptor can call
 * continueNextInterceptors to resume the chain after itself. A URI that no interceptor claims is
 * dropped without any result.
 */
package com.alibaba.gov.android.router.interceptor.manager;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.api.router.IRouterInterceptorManager;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.router.helper.GovRouterHelper;

import java.util.ArrayList;
import java.util.List;

public class RouterInterceptorManager implements IRouterInterceptorManager {

    private static final String TAG = RouterInterceptorManager.class.getName();

    /**
     * The holder class creates the instance on the first getInstance call, and JVM class
     * initialisation runs that only once.
     */
    private static class InterceptorManagerHolder {
        private static RouterInterceptorManager sInstance = new RouterInterceptorManager();
    }

    public static RouterInterceptorManager getInstance() {
        return InterceptorManagerHolder.sInstance;
    }

    private RouterInterceptorManager() {
    }

    private IRouterInterceptor mGlobalInterceptor;

    @Override
    public void setGlobalInterceptor(IRouterInterceptor interceptor) {
        // Replaces any earlier global interceptor; passing null turns the global step off.
        mGlobalInterceptor = interceptor;
    }

    /**
     * 触发拦截器
     *
     */
    public void doIntercept(Context context, String uri, Bundle extras, int requestCode) {
        try {
            // Strips every character from U+FEFF to U+FFFF, such as a byte-order mark, before any
            // interceptor parses the URI. A null uri throws here, is logged, and is still passed
            // on as null.
            uri = uri.replaceAll("[\ufeff-\uffff]", "");
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage());
        }
        doInterceptInternal(context, uri, extras, requestCode);
    }

    private void doInterceptInternal(Context context, String uri, Bundle extras, int requestCode) {
        // 触发pre拦截器
        for (IRouterInterceptor interceptor : GovRouterHelper.getPreInterceptors()) {
            if (interceptor.onIntercept(context, uri, extras, requestCode)) {
                return;
            }
        }

        // 触发post拦截器
        for (IRouterInterceptor interceptor : GovRouterHelper.getPostInterceptors()) {
            if (interceptor.onIntercept(context, uri, extras, requestCode)) {
                return;
            }
        }

        // 触发全局拦截器
        if (mGlobalInterceptor != null && mGlobalInterceptor.onIntercept(context, uri, extras, requestCode)) {
            return;
        }
    }

    /**
     * 该方法在拦截器中被使用，用于触发其他拦截器功能
     */
    public void continueNextInterceptors(Context context, String uri, Bundle extras, int requestCode, IRouterInterceptor currentInterceptor) {

        // The resume order here is pre, then global, then post, while doInterceptInternal runs the
        // global interceptor last.
        List<IRouterInterceptor> interceptors = new ArrayList<>();
        interceptors.addAll(GovRouterHelper.getPreInterceptors());
        if (mGlobalInterceptor != null) {
            interceptors.add(mGlobalInterceptor);
        }
        interceptors.addAll(GovRouterHelper.getPostInterceptors());
        // indexOf uses equals. A caller that is not in the list gives -1, so the loop starts at 0
        // and runs the whole chain. For the first of three pre-interceptors, the loop resumes at
        // index 1.
        int index = interceptors.indexOf(currentInterceptor) + 1;
        while (index < interceptors.size()) {
            if (interceptors.get(index).onIntercept(context, uri, extras, requestCode)) {
                return;
            }
            index++;
        }
    }

}
