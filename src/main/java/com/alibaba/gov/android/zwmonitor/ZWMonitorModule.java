package com.alibaba.gov.android.zwmonitor;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.zwmonitor.mock.MockMonitorImpl;

/**
 * Registers the app's IZWMonitor (page in/out, clicks, monitor points) on the service bus, which
 * NewZWMonitorUtils, ZWMonitor and the base screens look up. The implementation is the ATM-backed
 * MockMonitorImpl; it is started here, so events flow from the first screen on.
 */
public class ZWMonitorModule implements IModuleService {

    @Override
    public void loadModule() {
        IZWMonitor monitor = new MockMonitorImpl();
        monitor.init(null);
        ServiceManager.getInstance().registerService(IZWMonitor.class.getName(), monitor);
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {

    }
}
