/*
 * Keeps the ordered list of interceptors that ZWHttpService runs, in list order, over every
 * request and response. The shared instance is created once under a double-checked lock and starts
 * with UANetworkInterceptor followed by DebugToolInterceptor.
 */
package com.alibaba.gov.android.network.network;

import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor;
import com.alibaba.gov.android.api.network.intercept.INetworkInterceptorManager;
import com.alibaba.gov.android.network.network.intercaptor.DebugToolInterceptor;
import com.alibaba.gov.android.network.network.intercaptor.UANetworkInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络拦截器管理类
 */
public class EPNetworkInterceptorManager implements INetworkInterceptorManager {
    private static volatile EPNetworkInterceptorManager instance;

    private List<EPNetworkInterceptor> intercepts = new ArrayList<>();

    /**
     * Added first, so these two sit at the front of the list and run before any interceptor of
     * another class added later.
     */
    private EPNetworkInterceptorManager(){
        addInterceptor(new UANetworkInterceptor());
        addInterceptor(new DebugToolInterceptor());
    }

    /**
     * Returns the live list, not a copy; ZWHttpService iterates it directly for each request and
     * response.
     */
    public List<EPNetworkInterceptor> getInterceptorList(){
        return intercepts;
    }

    public static EPNetworkInterceptorManager getInstance(){
        if (instance == null) {
            synchronized (EPNetworkInterceptorManager.class){
                if (instance == null) {
                    instance = new EPNetworkInterceptorManager();
                }
            }
        }
        return instance;
    }

    /**
     * An interceptor of a class already in the list takes that one's place (each start of the app
     * adds its own), so a request passes each kind once.
     */
    @Override
    public void addInterceptor(EPNetworkInterceptor epNetworkInterceptor) {
        // Matching is by exact runtime class, so a subclass counts as a different kind. Example: a
        // new DebugToolInterceptor replaces the entry at index 1 and keeps that position, while an
        // interceptor of a new class is appended.
        for (int i = 0; i < intercepts.size(); i++) {
            if (intercepts.get(i).getClass() == epNetworkInterceptor.getClass()) {
                intercepts.set(i, epNetworkInterceptor);
                return;
            }
        }
        intercepts.add(epNetworkInterceptor);
    }
}
