/*
 * Base for an API call: each subclass supplies the ZWRequest that IZWHttpService runs.
 */
package com.alibaba.gov.android.api.network;

import com.alibaba.gov.android.api.network.request.ZWRequest;

public abstract class ZWBaseApi<T> {

    // 构建请求参数
    public abstract ZWRequest request();
}
