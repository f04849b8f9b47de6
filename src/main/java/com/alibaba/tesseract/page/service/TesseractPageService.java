/*
 * Module lifecycle hook that publishes the TesseractPageManager singleton as the ITesseractPage
 * service on load and removes it on unload. Both calls are keyed by the interface's fully
 * qualified name, and lazy loading does nothing.
 */
package com.alibaba.tesseract.page.service;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.inter.ITesseractPage;
import com.alibaba.tesseract.page.manager.TesseractPageManager;

public class TesseractPageService implements IModuleService {
    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(ITesseractPage.class.getName(), TesseractPageManager.getInstance());
    }

    @Override
    public void unloadModule() {
        // The key must equal the one used in loadModule, or the registration would stay behind.
        ServiceManager.getInstance().unRegisterService(ITesseractPage.class.getName());
    }

    @Override
    public void loadModuleLazy() {

    }
}
