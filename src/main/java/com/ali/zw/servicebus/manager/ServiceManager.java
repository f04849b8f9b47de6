/*
 * Single entry point of the service bus, a lazily created singleton that keeps two registries: one
 * of live objects and one of classes instantiated on each lookup. Lookups try the object registry
 * first and fall back to the class registry. Unregistering clears the name from both, while each
 * register overload writes to only one, so the same name can exist in both.
 */
package com.ali.zw.servicebus.manager;

/**
 * 服务管理总类
 */
public class ServiceManager {

    private RegisterServiceWithClassManager mRegisterServiceWithClassManager = new RegisterServiceWithClassManager();
    private RegisterServiceWithObjManager mRegisterServiceWithObjManager = new RegisterServiceWithObjManager();

    private ServiceManager() {}

    public static ServiceManager getInstance() {
        return ServiceManagerHolder.sServiceManager;
    }

    private static class ServiceManagerHolder {
        private static final ServiceManager sServiceManager = new ServiceManager();
    }

    /**
     * 获取服务
     * @param serviceClassName 获取服务的类名路径
     */
    public <T> T getService(String serviceClassName) {
        // The object lookup runs twice when it finds a value; a name registered both ways always
        // resolves to the object.
        if (mRegisterServiceWithObjManager.getService(serviceClassName) != null) {
            return mRegisterServiceWithObjManager.getService(serviceClassName);
        } else {
            // Each fallback call builds a fresh instance.
            return mRegisterServiceWithClassManager.getService(serviceClassName);
        }
    }

    /**
     * 解除某一服务依赖关系
     * @param serviceClassName 注册对象的类名路径
     */
    public void unRegisterService(String serviceClassName) {
        mRegisterServiceWithClassManager.unRegisterService(serviceClassName);
        mRegisterServiceWithObjManager.unRegisterService(serviceClassName);
    }

    /**
     * 注册服务
     * @param className 注册对象的类名路径
     * @param serviceImpl 注册对象的实例对象(可以是单例实现)
     */
    public <T> boolean registerService(String className, Object serviceImpl) {
        // Overload resolution sends a Class argument to the more specific overload below; any
        // other object is stored here.
        return mRegisterServiceWithObjManager.registerService(className, serviceImpl);
    }

    /**
     * 注册服务
     * @param className 注册对象的类名路径
     * @param serviceClass 注册对象的class
     */
    public <T> boolean registerService(String className, Class<? extends T> serviceClass) {
        return mRegisterServiceWithClassManager.registerService(className, serviceClass);
    }
}
