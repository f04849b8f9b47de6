/*
 * Returns the current user's type to web code from the user manager service. It fails with code 5
 * when that service is not registered and with code 4 when nobody is logged in.
 */
package com.alibaba.jupiter.plugin.impl.user;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class GetUserTypePlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject param, IJSCallback callback) {

        JSONObject jsonObject = new JSONObject();
        // get user service
        IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if(userService == null){
            callback.onFailure(5, "用户服务未找到");
            return;
        }

        // A user counts as logged in only when user info is non-null and its token is non-empty.
        // User info is fetched again at each use rather than kept in a variable.
        if(userService.getUserInfo() == null || TextUtils.isEmpty(userService.getUserInfo().getToken())){
            callback.onFailure(4, "用户未登录");
            return;
        }

        jsonObject.put("userType", userService.getUserInfo().getUserType());
        callback.onSuccess(jsonObject);
    }

}
