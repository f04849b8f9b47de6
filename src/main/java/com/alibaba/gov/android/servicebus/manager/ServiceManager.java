/*
 * Process-wide entry point that puts an object registry and a class registry behind one name. A
 * lookup prefers a stored object and falls back to a new instance built from a registered class.
 * The holder class creates the singleton on the first getInstance call.
 */
package com.alibaba.gov.android.servicebus.manager;

public class ServiceManager {

    private RegisterServiceWithClassManager mRegisterServiceWithClassManager = new RegisterServiceWithClassManager();
    private RegisterServiceWithObjManager mRegisterServiceWithObjManager = new RegisterServiceWithObjManager();

    private ServiceManager() {

    }

    public static ServiceManager getInstance() {
        return ServiceManagerHolder.sServiceManager;
    }

    public boolean registerService(String name, Object obj) {
        return mRegisterServiceWithObjManager.registerService(name, obj);
    }

    public <T> T getService(String name) {
        // The object registry is queried a second time when it has a hit. A null from it,
        // including for an empty name, falls through to the class registry.
        return mRegisterServiceWithObjManager.getService(name) == null ?
                mRegisterServiceWithClassManager.getService(name) : mRegisterServiceWithObjManager.getService(name);
    }

    public void unRegisterService(String name) {
        // Removes the name from both registries, so it no longer resolves through the fallback
        // either.
        mRegisterServiceWithClassManager.unRegisterService(name);
        mRegisterServiceWithObjManager.unRegisterService(name);
    }

    private static class ServiceManagerHolder {
        private final static ServiceManager sServiceManager = new ServiceManager();
    }
}
