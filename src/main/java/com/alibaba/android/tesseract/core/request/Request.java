/*
 * Sends HTTP requests through an HTTP service looked up from the service bus and delivers the
 * outcome to an IRequestCallback. A URL-only call builds a GET RequestBuilder and goes through the
 * same builder path. A response body is parsed as JSON into onSuccess. A missing service, a
 * missing result, a parse exception or a stream error all go through errorCallback, which calls
 * onError and then logs. Both response-info arguments are always null.
 */
package com.alibaba.android.tesseract.core.request;

import android.text.TextUtils;

import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class Request {
    private static final String TAG = "Request";

    /**
     * 执行网络访问
     *
     * @param builder  访问请求信息
     * @param callback 请求回调callback
     */
    public void execute(RequestBuilder builder, IRequestCallback callback) {
        // With a null builder or callback the call returns silently, so the caller gets neither
        // onSuccess nor onError.
        if (builder == null || callback == null) return;
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (zwHttpService == null) {
            errorCallback(callback, "zwHttpService is null");
            LogUtils.d(TAG, "zwHttpService is null");
            return;
        }
        zwHttpService.execute(builder).subscribe(zwResponse -> {
            if (zwResponse != null && zwResponse.getResult() != null) {
                try {
                    JSONObject result = JSONObject.parseObject(zwResponse.getResult());
                    // A body that parses to null is only logged; onSuccess is still called with
                    // null.
                    if (result == null) {
                        LogUtils.e(TAG, "result null");
                    }
                    callback.onSuccess(result, null);
                } catch (Exception e) {
                    errorCallback(callback, e.getMessage());
                }
            } else {
                errorCallback(callback, "result null");
            }
        }, throwable -> {
            errorCallback(callback, throwable.getMessage());
        });
    }

    /**
     * 错误回调并记录日志
     *
     * @param callback 请求回调callback
     * @param error    错误信息
     */
    private void errorCallback(IRequestCallback callback, String error) {
        if (callback == null) return;
        callback.onError(error, null);
        LogUtils.e(TAG, error);
    }

    /**
     * 执行网络访问
     *
     * @param url      请求地址
     * @param callback 请求回调callback
     */
    public void execute(String url, IRequestCallback callback) {
        // An empty URL also returns without invoking the callback.
        if (TextUtils.isEmpty(url) || callback == null) {
            return;
        }

        RequestBuilder builder = new RequestBuilder(url);
        execute(builder.requestGet(), callback);
    }
}
