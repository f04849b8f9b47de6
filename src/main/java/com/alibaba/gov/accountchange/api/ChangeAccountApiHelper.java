/*
 * Assembles the headers that every account-change request sends: platform and endpoint always,
 * plus the token and account type of the signed-in user when the user manager service can be
 * found.
 */
package com.alibaba.gov.accountchange.api;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class ChangeAccountApiHelper {
    public static Map<String, String> getCommonHeaders() {
        Map<String, String> headers = new HashMap<>();

        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userManagerService != null) {
            UserInfo userInfo = userManagerService.getUserInfo();
            headers.put("guc-gsid", userInfo.getToken());
            String accountType = "";
            // Type 2 maps to "legal" and type 1 to "person"; any other value sends an empty
            // account type.
            if (userInfo.getUserType() == 2) accountType = "legal";
            if (userInfo.getUserType() == 1) accountType = "person";
            headers.put("guc-accountType", accountType);
        }
        headers.put("guc-platform", "app");
        headers.put("guc-endpoint", "C");
        return headers;
    }
}
