/*
 * Posts every network response to the default EventBus, so any subscriber for that response type
 * receives it, while requests pass through unchanged.
 */
package com.alibaba.gov.android.network.network.intercaptor;

import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;

import org.greenrobot.eventbus.EventBus;

public class DebugToolInterceptor implements EPNetworkInterceptor {

    @Override
    public void onRequest(ZWRequest request) {

    }

    @Override
    public void onResponse(ZWResponse response) {
        EventBus.getDefault().post(response);
    }
}
