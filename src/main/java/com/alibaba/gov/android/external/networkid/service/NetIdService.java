/*
 * Starts the network ID SDK for a user: initializes the shared SDKUtil once, sets the credentials,
 * then starts it and relays its status code to the caller's callback.
 */
package com.alibaba.gov.android.external.networkid.service;

import cn.fenvilin.kx.SDCallBack;
import cn.fenvilin.kx.SDKUtil;

import com.alibaba.gov.android.foundation.ApplicationAgent;

public class NetIdService implements INetIdService {
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String ORG_ID = "YOUR_ORG_ID";

    private SDKUtil mSdkUtil = new SDKUtil(ApplicationAgent.getApplication());

    /**
     * Becomes true only after init succeeds; while it is false, each startSDK call retries init.
     */
    private boolean mInit;

    public NetIdService() {
    }

    @Override
    public void startSDK(String username, String password, final INetIdOpenCallback callback) {
        if (!mInit) {
            mInit = mSdkUtil.init(APP_ID, ORG_ID, SECRET_KEY, APP_KEY);
        }
        mSdkUtil.setInfo(username, password);

        mSdkUtil.startSDK(new SDCallBack() {
            @Override
            public void openStatus(int status) {
                // A null callback is allowed; the status is then dropped.
                if (callback != null) {
                    callback.openStatus(status);
                }
            }
        });
    }
}
