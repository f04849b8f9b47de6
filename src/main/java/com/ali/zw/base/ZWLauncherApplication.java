/*
 * Sets up the process at start: a device id and account properties are injected and a user manager
 * service is registered, then GovLauncher and ZlbApplicationAgent are initialised, in that order.
 */
package com.ali.zw.base;

import android.app.Application;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.framework.tools.DeviceUuidFactory;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.common.manager.device.DeviceInfo;
import com.alibaba.gov.android.common.manager.device.DeviceInfoManager;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.service.ZhelibanUserManagerService;
import com.mpaas.ZlbApplicationAgent;

public class ZWLauncherApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before GovLauncher.init, so the device info, account properties and
        // IEPUserManagerService registration already exist when it starts.
        beforeGovLauncherInit();

        GovLauncher.init(this);


        ZlbApplicationAgent.getInstance().init();
    }

    private void beforeGovLauncherInit() {
        injectDeviceInfo();
        AccountManager.getInstance(this).initProperty();
        // Registered under the interface's class name, the same key form that getService is called
        // with elsewhere.
        ServiceManager.getInstance().registerService(IEPUserManagerService.class.getName(), new ZhelibanUserManagerService());
    }

    private static void injectDeviceInfo() {
        try {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setDeviceId(DeviceUuidFactory.getUuid(ApplicationAgent.getApplication()));
            DeviceInfoManager.getInstance().injectDeviceInfo(deviceInfo);
        } catch (Exception e) {
            // Any failure is only printed, so startup continues without device info.
            e.printStackTrace();
        }
    }
}
