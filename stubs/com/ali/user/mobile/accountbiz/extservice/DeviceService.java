// Stand-in for the closed Alipay account SDK (com.ali.user.mobile.accountbiz.extservice.DeviceService): the host's device
// service that gives the payment SDK's device certificate.
package com.ali.user.mobile.accountbiz.extservice;

import com.ali.user.mobile.account.domain.MspDeviceInfoBean;

public interface DeviceService {
    MspDeviceInfoBean queryCertification();
}
