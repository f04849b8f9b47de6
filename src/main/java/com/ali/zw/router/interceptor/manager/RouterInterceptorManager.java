/*
 * Runs registered router interceptors in descending priority order before a route goes ahead, and
 * reports whether one of them stopped it. doIntercept resets the shared mContinueRoute flag to
 * true, sorts the list, then walks it. Each interceptor gets a callback whose continueRoute and
 * interruptRoute set that flag. The instance is a lazily created singleton, so the flag and the
 * list are shared by every caller.
 */
package com.ali.zw.router.interceptor.manager;

import android.content.Context;
import android.os.Bundle;

import com.ali.zwinterface.api.router.IRouterInterceptor;
import com.ali.zwinterface.api.router.IRouterInterceptorManager;
import com.ali.zwinterface.api.router.IRouterManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RouterInterceptorManager implements IRouterInterceptorManager {
    /**
     * True while routing may go on; doIntercept resets it, and the callbacks handed to
     * interceptors change it.
     */
    private boolean mContinueRoute;
    private List<IRouterInterceptor> mInterceptors;

    private RouterInterceptorManager() {
        mInterceptors = new ArrayList<>();
    }

    public static RouterInterceptorManager getInstance() {
        return InterceptorManagerHolder.sInstance;
    }

    private static class InterceptorManagerHolder {
        private static RouterInterceptorManager sInstance = new RouterInterceptorManager();
    }

    public boolean doIntercept(Context context, final String routerUrl, final Bundle bundle) {
        initRouteInterceptStatus();
        // Sorting runs on every call, so interceptors added since the last call are ordered before
        // the walk.
        sortInterceptorWithPriority();
        return doInterceptInternal(context, routerUrl, bundle);
    }

    /**
     * 内部拦截逻辑，根据拦截次序依次拦截
     * @param context 上下文
     * @param routerUrl 目标路由
     * @param bundle 数据
     * @return 是否拦截
     */
    private boolean doInterceptInternal(Context context, final String routerUrl, final Bundle bundle) {
        for (IRouterInterceptor interceptor : mInterceptors) {
            // Checked before each interceptor, so an interruptRoute call made inside one
            // onIntercept skips all lower-priority interceptors.
            if (!mContinueRoute) {
                break;
            }
            if (interceptor != null) {
                interceptor.onIntercept(context, routerUrl, bundle, new IRouterManager() {
                    @Override
                    public void continueRoute(Context context, String routerUrl, Bundle bundle) {
                        mContinueRoute = true;
                    }

                    @Override
                    public void interruptRoute(Context context, String routerUrl, Bundle bundle) {
                        mContinueRoute = false;
                    }
                });
            }
        }
        // True means the route was stopped; with an empty list the flag stays true, so this
        // returns false.
        return !mContinueRoute;
    }

    /**
     * 初始化拦截状态，默认延续路由
     */
    private void initRouteInterceptStatus() {
        mContinueRoute = true;
    }

    @Override
    public void addInterceptor(IRouterInterceptor interceptor) {
        mInterceptors.add(interceptor);
    }

    /**
     * 根据优先级排序(优先级高的排在前面)
     */
    private void sortInterceptorWithPriority() {
        Collections.sort(mInterceptors, new Comparator<IRouterInterceptor>() {
            @Override
            public int compare(IRouterInterceptor o1, IRouterInterceptor o2) {
                if (o1 == o2) {
                    return 0;
                } else if (o1 == null) {
                    // Null interceptors sort to the end, and the loop skips them.
                    return 1;
                } else if (o2 == null) {
                    return -1;
                } else {
                    // Gives descending priority: priorities 5 and 2 give 2 - 5 = -3, so the
                    // interceptor with 5 comes first.
                    return o2.priority() - o1.priority();
                }
            }
        });
    }
}
