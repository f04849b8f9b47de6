package com.alibaba.android.tesseract.core.request;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 请求回调
 */

public interface IRequestCallback {
    /**
     * 获取数据
     */
    void onSuccess(JSONObject dataObject, Map<String, ? extends Object> mtopResponseInfo);

    /**
     * 获取数据失败时回调
     */
    void onError(String errorString, Map<String, ? extends Object> mtopResponseInfo);
}
