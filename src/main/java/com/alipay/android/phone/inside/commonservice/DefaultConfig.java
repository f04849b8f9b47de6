/*
 * Supplies the RPC factory's settings from app-wide sources: the gateway URL from InsideSetting,
 * the transport from the shared HttpManager, and the app id from AppInfo's product ID. Gzip and
 * cookie reset are off and no RpcParams are given. Each getter reads its source on every call
 * rather than caching.
 */
package com.alipay.android.phone.inside.commonservice;

import android.content.Context;

import com.alipay.android.phone.inside.common.info.AppInfo;
import com.alipay.android.phone.inside.common.setting.InsideSetting;
import com.alipay.android.phone.inside.framework.LauncherApplication;
import com.alipay.inside.android.phone.mrpc.core.Config;
import com.alipay.inside.android.phone.mrpc.core.HttpManager;
import com.alipay.inside.android.phone.mrpc.core.RpcParams;
import com.alipay.inside.android.phone.mrpc.core.Transport;

public class DefaultConfig implements Config {
    @Override
    public String getUrl() {
        return InsideSetting.getMobilegwUrl();
    }

    @Override
    public Transport getTransport() {
        // Passes whatever context LauncherApplication holds, which is null until attachBaseContext
        // has stored one.
        return HttpManager.getInstance(getApplicationContext());
    }

    @Override
    public RpcParams getRpcParams() {
        return null;
    }

    @Override
    public Context getApplicationContext() {
        return LauncherApplication.getInstance();
    }

    @Override
    public boolean isGzip() {
        return false;
    }

    @Override
    public String getAppid() {
        return AppInfo.getInstance().getProductID();
    }

    @Override
    public boolean isResetCookie() {
        return false;
    }
}
