/*
 * Hook run before each request, given the pending request and its response object.
 */
package com.ali.zw.network.network.intercept;

import com.ali.zwinterface.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;

public interface ZWHttpIntercept {
    void intercept(ZWRequest zwRequest, ZWResponse zwResponse);
}
