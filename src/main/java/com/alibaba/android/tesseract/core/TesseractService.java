/*
 * Registers the app-wide TesseractManager on the service bus under the ITesseract class name when
 * the module loads, and removes that entry on unload; lazy loading does nothing.
 */
package com.alibaba.android.tesseract.core;

import com.alibaba.android.tesseract.core.instance.ITesseract;
import com.alibaba.android.tesseract.core.instance.TesseractManager;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * Tesseract 服务
 */

public class TesseractService implements IModuleService {
    @Override
    public void loadModule() {
        // 获取全局的TesseractManager
        TesseractManager tesseractManager = TesseractManager.getInstance(ApplicationAgent.getApplication().getApplicationContext());

        // 注入到服务总线
        ServiceManager.getInstance().registerService(ITesseract.class.getName(), tesseractManager);
    }

    @Override
    public void loadModuleLazy() {
    }

    @Override
    public void unloadModule() {
        // Uses the same key as loadModule, so the entry registered there is the one removed.
        ServiceManager.getInstance().unRegisterService(ITesseract.class.getName());
    }
}
