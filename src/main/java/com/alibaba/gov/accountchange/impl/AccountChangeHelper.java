/*
 * Turns a scheme link's action query parameter into a call on the registered
 * IAccountChangeService. The camelCase names in the link differ from the activity's intent values,
 * which the service supplies.
 */
package com.alibaba.gov.accountchange.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.gov.accountchange.service.IAccountChangeService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class AccountChangeHelper {
    public static void switchAccount(Uri schemeUri, Context context) {
        String action = schemeUri.getQueryParameter("action");

        IAccountChangeService service = (IAccountChangeService) ServiceManager.getInstance().getService(IAccountChangeService.class.getName());
        // With no registered service, or with an empty or missing action, nothing happens;
        // certAndSwitchToPerson is matched but does nothing.
        if(service != null && !TextUtils.isEmpty(action)) {
            if("switchToLegal".equals(action)) {
                service.changeToLegalAccount(context);
            }
            if("switchToPerson".equals(action)) {
                service.changeToPersonalAccount(context);
            }
            if("certAndSwitchToLegal".equals(action)) {
                service.certAndChangeToLegal(context);
            }
            if("certAndSwitchToPerson".equals(action)) {
                //暂不处理
            }
        }
    }
}
