// Stand-in for the closed Alipay account SDK (com.ali.user.mobile.accountbiz.extservice.manager.AntExtServiceManager): the
// host services the SDK looks up. This app provides none of them, so each lookup finds none (null).
package com.ali.user.mobile.accountbiz.extservice.manager;

import android.content.Context;

import com.ali.user.mobile.accountbiz.extservice.AccountService;
import com.ali.user.mobile.accountbiz.extservice.DeviceService;

public class AntExtServiceManager {
    public static AccountService getAccountService(Context context) {
        return null;
    }

    public static DeviceService getDeviceService(Context context) {
        return null;
    }
}
