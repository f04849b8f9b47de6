/*
 * Publishes the two picture-loader singletons to the service bus under their interface class
 * names. loadModule registers both, unloadModule removes the same two keys, and loadModuleLazy
 * does nothing. Lookups by interface name work only between those two calls.
 */
package com.ali.zw.foundation.picloader.module;

import com.ali.zw.foundation.picloader.PictureLoaderServiceImpl;
import com.ali.zw.foundation.picloader.ZWPicLoader;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.api.picLoader.IZWPicLoader;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class ZWPicLoaderModule implements IModuleService {
    @Override
    public void loadModule() {
        // The fully qualified interface name is the key, so unRegisterService below must use the
        // same names to remove these entries.
        ServiceManager.getInstance().registerService(IZWPicLoader.class.getName(), ZWPicLoader.getInstance());
        ServiceManager.getInstance().registerService(IPictureLoaderService.class.getName(), PictureLoaderServiceImpl.getInstance());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(IZWPicLoader.class.getName());
        ServiceManager.getInstance().unRegisterService(IPictureLoaderService.class.getName());
    }
}
