/*
 * Registers the log utility singleton and the upload service singleton with the ServiceManager,
 * keyed by their interface class names, so code such as UploadFileApi and UploadFileService can
 * look them up.
 */
package com.alibaba.gov.log.module;

import com.alibaba.gov.android.api.log.IUploadLogService;
import com.alibaba.gov.android.api.log.IZWLogUtil;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.log.ZWLogUtil;
import com.alibaba.gov.log.upload.service.UploadFileService;

public class ZWLogUtilServiceModule implements IModuleService {
    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(IZWLogUtil.class.getName(),
                ZWLogUtil.getInstance());

        ServiceManager.getInstance().registerService(IUploadLogService.class.getName(),
                UploadFileService.getInstance());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {
        // Removes only the IZWLogUtil registration made in loadModule.
        ServiceManager.getInstance().unRegisterService(IZWLogUtil.class.getName());
    }
}
