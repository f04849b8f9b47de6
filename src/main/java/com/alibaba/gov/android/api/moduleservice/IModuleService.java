/*
 * Lifecycle hooks a module implements: a load step, a deferred load step and an unload step, with
 * threading as documented on each method.
 */
package com.alibaba.gov.android.api.moduleservice;

public interface IModuleService {


    /**
     * 重载实现本逻辑，在主线程中初始化
     *
     */
    void loadModule();

    /**
     * 重载实现本逻辑，在子线程中执行
     *  编受到执行顺序影响，**不建议**直接使用，可使用{@link IModuleService#loadModule()}
     *
     */
    void loadModuleLazy();
    /**
     * 重载实现本逻辑
     * 在主线程中调用
     *
     */
    void unloadModule();

}
