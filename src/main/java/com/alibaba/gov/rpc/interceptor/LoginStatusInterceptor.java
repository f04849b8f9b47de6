/*
 * Watches network responses and, when the rs header holds a not-logged-in or missing-gsid code,
 * asks the login service from the service bus to start a login with the application context.
 * Requests are only logged. The login callback only logs the outcome, so the triggering response
 * is passed on unchanged and is not retried.
 */
package com.alibaba.gov.rpc.interceptor;

import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.login.ILoginCallback;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.Map;

public class LoginStatusInterceptor implements EPNetworkInterceptor {

    //** 未登录 **/
    private static final String CODE_NOT_LOGIN = "2000";
    /**
     * Handled exactly like CODE_NOT_LOGIN: either value starts a login.
     */
    private static final String CODE_NO_GSID = "2401";

    private static final String TAG = LoginStatusInterceptor.class.getName();

    @Override
    public void onRequest(ZWRequest request) {
        GLog.i(TAG, "onRequest");
    }

    @Override
    public void onResponse(ZWResponse response) {
        if (response != null) {
            Map<String, String> header = response.getHeaders();
            if(CODE_NOT_LOGIN.equals(header.get("rs")) ||
                    CODE_NO_GSID.equals(header.get("rs"))) {
                GLog.i(TAG, "not login");
                // The service is looked up by interface name, so if no login service is registered
                // the not-logged-in response is only logged.
                ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
                if(loginService != null) {
                    // The application context is used instead of any activity, since the
                    // interceptor has no UI context of its own.
                    loginService.login(ApplicationAgent.getApplication().getApplicationContext(), new ILoginCallback() {
                        @Override
                        public void onSuccess(UserInfo userInfo) {
                            GLog.i(TAG, "login success");
                        }

                        @Override
                        public void onError(String code, String msg) {
                            GLog.e(TAG, "login error");
                        }
                    });
                }

            }

        }
    }
}
