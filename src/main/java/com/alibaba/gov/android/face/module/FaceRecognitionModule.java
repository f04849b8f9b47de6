/*
 * Module entry point that, on load, registers three services on the service bus, each keyed by its
 * interface class name. These are the face recognition factory singleton and one instance each of
 * the ZIM and CTID recognition services. The lazy-load and unload hooks do nothing.
 */
package com.alibaba.gov.android.face.module;

import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.face.recognition.ctid.ICtidRecognitionService;
import com.alibaba.gov.android.api.face.recognition.zim.IZimRecognitionService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.face.common.ZWFaceRecognitionFactory;
import com.alibaba.gov.android.face.service.ctid.CtidRecognitionService;
import com.alibaba.gov.android.face.service.zim.ZimRecognitionService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class FaceRecognitionModule implements IModuleService {

    @Override
    public void loadModule() {
        // Each service is keyed by its interface's fully qualified name, so lookups elsewhere must
        // pass the same getName() string.
        ServiceManager.getInstance().registerService(IFaceRecognitionFactoryService.class.getName(),
                ZWFaceRecognitionFactory.getInstance());
        ServiceManager.getInstance().registerService(IZimRecognitionService.class.getName(),
                new ZimRecognitionService());
        ServiceManager.getInstance().registerService(ICtidRecognitionService.class.getName(),
                new CtidRecognitionService());

    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {

    }
}
