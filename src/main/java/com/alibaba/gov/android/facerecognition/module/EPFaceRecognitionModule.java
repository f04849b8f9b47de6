/*
 * Module hook that registers the face-recognition factory singleton on the service bus under its
 * interface name at load and removes it at unload. Lazy loading does nothing.
 */
package com.alibaba.gov.android.facerecognition.module;

import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.facerecognition.service.factory.EPFaceRecognitionFactoryService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class EPFaceRecognitionModule implements IModuleService {
    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(
                IEPFaceRecognitionFactoryService.class.getName(),
                EPFaceRecognitionFactoryService.getInstance());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {
        // Unregisters by the same key that loadModule used, so the two must stay in step.
        ServiceManager.getInstance().unRegisterService(IEPFaceRecognitionFactoryService.class.getName());
    }
}
