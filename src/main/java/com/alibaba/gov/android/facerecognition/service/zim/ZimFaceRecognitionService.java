/*
 * Runs a face verification through the verify SDK from `ServiceFactory`. `faceRecognition` first
 * checks whether the caller already supplied `url` and `certifyId`; if so, it starts the SDK at
 * once. Otherwise it posts a `ZimRecognitionApi` request and takes `url` and `bizNo` from the
 * reply's `data` object before starting the SDK. The SDK's `resultStatus` is turned into exactly
 * one of `onSuccess`, `onCancel` or `onFail` on the caller's callback. Capture and detection are
 * not offered here, and calling them throws.
 */
package com.alibaba.gov.android.facerecognition.service.zim;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceCaptureCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceDetectCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class ZimFaceRecognitionService implements IEPFaceRecognitionService {
    private static final String TAG = ZimFaceRecognitionService.class.getName();

    /**
     * Holds the SDK service built by the latest `verifyInternal` call and is replaced on every
     * verification.
     */
    private IService mService;

    @Override
    public void faceCapture(Context context, Map<String, Object> param, IEPFaceCaptureCallback callback) {
        // Any call throws a RuntimeException, so callers must route capture to another
        // implementation.
        throw new RuntimeException("zim faceCapture not impl");
    }

    @Override
    public void faceDetect(Context context, Map<String, Object> param, IEPFaceDetectCallback callback) {
        throw new RuntimeException("zim faceDetect not impl");
    }

    @Override
    public void faceRecognition(Context context, Map<String, Object> param, IEPFaceRecognitionCallback callback) {
        // `verifyDirectly` returns true only after it has already started the SDK, so the server
        // round trip runs only when that shortcut was not taken.
        if (!verifyDirectly(context, param, callback)) {
            startRecognition(context, param, callback);
        }
    }

    /**
     * 已传入url和certifyId时，直接使用它们发起人脸认证
     */
    private boolean verifyDirectly(Context context, Map<String, Object> param, IEPFaceRecognitionCallback callback) {
        boolean isNotifyAuth = false;
        // Both keys must be non-null, and their values go through `String.valueOf`, so a numeric
        // `certifyId` of 123 is passed as "123".
        if (param.get("url") != null && param.get("certifyId") != null) {
            isNotifyAuth = true;
            verifyInternal(context, String.valueOf(param.get("url")), String.valueOf(param.get("certifyId")), callback);
        }
        return isNotifyAuth;
    }

    private void startRecognition(Context context, Map<String, Object> param, IEPFaceRecognitionCallback callback) {
        // The HTTP service is looked up on the service bus by its interface name; when none is
        // registered, no request is sent and the callback is not called.
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService != null) {
            httpService.execute(new ZimRecognitionApi(param))
                    .subscribe(new Consumer<ZWResponse<?>>() {
                        @Override
                        public void accept(ZWResponse<?> response) throws Exception {
                            Map<String, String> resultMap = new HashMap<>();
                            try {
                                // The raw result is parsed as a JSON object; a null result or a
                                // non-object body throws here and is reported by the catch below
                                // with `failCode` "-1".
                                JSONObject jsonObject = (JSONObject) JSONObject.parse(response.getResult().toString());
                                // `getBoolean` yields a Boolean, so a missing `success` key fails
                                // on unboxing and also ends in the catch block.
                                boolean success = jsonObject.getBoolean("success");

                                if (success) {
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    String url = dataObject.getString("url");
                                    // `bizNo` is handed to the SDK as its `certifyId` and is
                                    // echoed back to the caller on success.
                                    String bizNo = dataObject.getString("bizNo");
                                    verifyInternal(context, url, bizNo, callback);
                                } else {
                                    // The server's `errorMsg` and `errorCode` are copied under the
                                    // callback's own `failMessage` and `failCode` keys.
                                    resultMap.put("failMessage", jsonObject.getString("errorMsg"));
                                    resultMap.put("failCode", jsonObject.getString("errorCode"));
                                    callback.onFail(resultMap);
                                }
                            } catch (Exception e) {
                                // Also catches exceptions thrown synchronously by
                                // `verifyInternal`, for example when `context` is not an Activity.
                                resultMap.put("failMessage", e.getLocalizedMessage());
                                resultMap.put("failCode", "-1");
                                callback.onFail(resultMap);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Transport-level errors arrive here instead of in the success
                            // consumer and are reported with `failCode` "-1".
                            if (callback != null) {
                                Map<String, String> result = new HashMap<>();
                                result.put("failMessage", throwable.getLocalizedMessage());
                                result.put("failCode", "-1");

                                callback.onFail(result);
                            }
                        }
                    });
        }
    }

    /**
     * `context` must be an Activity, because it is cast before the SDK is started. `bizNo` is sent
     * under the `certifyId` key.
     */
    private void verifyInternal(Context context, String url, String bizNo, IEPFaceRecognitionCallback callback) {
        JSONObject param = new JSONObject();
        param.put("url", url);
        param.put("certifyId", bizNo);

        mService = ServiceFactory.build();
        mService.startService((Activity) context, param, new ICallback() {
            @Override
            public void onResponse(Map<String, String> map) {
                Map<String, String> result = new HashMap<>();

                // A null result map from the SDK is treated as a failure rather than a cancel.
                if (map == null) {
                    result.put("failMessage", "认证失败~");
                    result.put("failCode", "-1");
                    callback.onFail(result);
                } else {
                    String resultStatus = map.get("resultStatus");
                    GLog.i(TAG, "resultStatus = " + resultStatus);
                    // Maps the SDK result. For "9000", `onSuccess` gets `certifyId` set to
                    // `bizNo`. For "6001", `onCancel` gets `failCode` "-2". Any other value,
                    // including a missing `resultStatus`, goes to `onFail` with "-1".
                    if ("9000".equals(resultStatus)) {
                        result.put("message", "认证成功~");
                        result.put("certifyId", bizNo);

                        callback.onSuccess(result);
                    } else if ("6001".equals(resultStatus)) {
                        result.put("message", "认证取消~");
                        result.put("failCode", "-2");
                        callback.onCancel(result);
                    } else {
                        result.put("failMessage", "认证失败~");
                        result.put("failCode", "-1");
                        callback.onFail(result);
                    }
                }
            }
        });
    }
}
