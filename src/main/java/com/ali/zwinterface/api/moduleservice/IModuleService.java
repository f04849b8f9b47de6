/*
 * Declares module lifecycle hooks for eager loading, lazy loading and unloading.
 */
package com.ali.zwinterface.api.moduleservice;

public interface IModuleService{
    void loadModule();
    void loadModuleLazy();
    void unloadModule();
}
