/*
 * Binder-side implementation of the pool interface. initUT initializes AnalyticsCore with the
 * application held by AnalyticsMgr. getBinder builds an IBinder by reflection from a fully
 * qualified class name, so callers can obtain binders for classes this file never references.
 */
package com.alibaba.analytics;

import android.os.IBinder;
import android.os.RemoteException;

import com.alibaba.analytics.log.LogUtil;

import java.lang.reflect.Constructor;

public class IBinderPoolImpl extends IBinderPoolAidlInterface.Stub {

    @Override
    public void initUT() throws RemoteException {
        com.alibaba.analytics.log.LogUtil.debug("IBinderPoolImpl", "initUT start");
        com.alibaba.analytics.core.AnalyticsCore.getInstance().init(AnalyticsMgr.getApplication());
        com.alibaba.analytics.log.LogUtil.debug("IBinderPoolImpl", "initUT end");
    }

    @Override
    public IBinder getBinder(String className) throws RemoteException {
        IBinder iBinder = null;
        // The named class must load, have a public no-argument constructor and implement IBinder;
        // any failure, including a cast error or an exception thrown by the constructor, is logged
        // and yields null.
        try {
            Class<?> clazz = Class.forName(className);
            Constructor<?> constructor = clazz.getConstructor();
            // A new instance is created on every call; nothing is cached between calls.
            iBinder = (IBinder) constructor.newInstance();
        } catch (Throwable t) {
            LogUtil.error("IBinderPoolImpl", t);
            iBinder = null;
        }
        return iBinder;
    }
}
