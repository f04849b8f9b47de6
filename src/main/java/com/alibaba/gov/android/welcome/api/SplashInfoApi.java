package com.alibaba.gov.android.welcome.api;

import android.net.Uri;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;

/**
 * Asks the portal for the splash of this app: GET baseHost/wireless/endpoint/portal/app/splash?appId=;
 * the answer is {"success":..., "data": SplashInfo}.
 */
public class SplashInfoApi extends ZWBaseApi<String> {

    @Override
    public ZWRequest request() {
        String url = Uri.parse(AppConfig.getString("baseHost") + "/wireless/endpoint/portal/app/splash")
                .buildUpon()
                .appendQueryParameter("appId", AppConfig.getString("appId"))
                .build()
                .toString();
        return new ZWRequest.Builder(url).get().build();
    }
}
