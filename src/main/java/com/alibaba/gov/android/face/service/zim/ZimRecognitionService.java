/*
 * Runs face verification in two stages. init sends a ZimRecognitionApi request through the HTTP
 * service found on the service bus. On success it reads a URL and business number from the
 * response and hands them to verifyInternal. verifyInternal starts the verify SDK and translates
 * the SDK's result map before passing it to the caller's callback. verifyDirectly skips the server
 * step when the caller already holds the URL and number, and stop() ends the SDK service kept in a
 * field.
 */
package com.alibaba.gov.android.face.service.zim;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.FaceRecognitionInitParam;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionCallback;
import com.alibaba.gov.android.api.face.recognition.zim.IZimRecognitionService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class ZimRecognitionService implements IZimRecognitionService {

    /**
     * Null until verifyInternal runs; each verification replaces it, so stop() acts only on the
     * latest one.
     */
    private IService service;

    @Override
    public void verify(Activity activity, FaceRecognitionInitParam initParam, IFaceRecognitionCallback callback) {
        init(activity, initParam, callback);
    }

    @Override
    public void stop() {
        if (null != service) {
            service.stopService();
        }
    }

    private void init(Activity activity, FaceRecognitionInitParam initParam, IFaceRecognitionCallback callback) {
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // Decides which response keys are read below, mirroring ZimRecognitionApi's tokenless
        // versus token request.
        final boolean isEmptyToken = TextUtils.isEmpty(initParam.getToken());
        // With no HTTP service registered, nothing is sent and the callback is never called.
        if (null != zwHttpService) {
            zwHttpService.execute(new ZimRecognitionApi(initParam)).subscribe(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> response) throws Exception {
                    Map<String, String> resultMap = new HashMap<>();
                    if (null != response) {
                        JSONObject resultObj = (JSONObject) JSONObject.parse(response.getResult().toString());
                        try {
                            // A missing data object or success flag throws inside the try. The
                            // code then falls through to the same failure result as when success
                            // is false.
                            if (resultObj.getBoolean("success")) {
                                JSONObject dataObj = resultObj.getJSONObject("data");
                                String url = dataObj.getString(isEmptyToken ? "authurl" : "url");
                                String bizNo = dataObj.getString(isEmptyToken ? "bizno" : "bizNo");
                                verifyInternal(activity, url, bizNo, callback);
                                return;
                            }
                        } catch (Exception e) {
                            resultMap.clear();
                        }
                        // The failure result carries the server's "errorDetail" as the message and
                        // resultCode "-1". If response is null, the callback gets an empty map
                        // instead.
                        resultMap.put("message", resultObj.getString("errorDetail"));
                        resultMap.put("resultCode", "-1");
                    }
                    if (callback != null) {
                        callback.onRecognitionResult(resultMap);
                    }
                }
            }, new Consumer<Throwable>() {
                // Stream errors, such as a failed request, report a fixed message with resultCode
                // "-1".
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (callback != null) {
                        Map<String, String> result = new HashMap<>();
                        result.put("message", "认证失败~");
                        result.put("resultCode", "-1");
                        callback.onRecognitionResult(result);
                    }
                }
            });
        }
    }

    /**
     * The SDK param uses the keys "url" and "certifyId"; the bizNo read in init is what gets
     * passed as certifyId.
     */
    private void verifyInternal(Activity activity, String url, String certifyId, IFaceRecognitionCallback callback) {
        JSONObject param = new JSONObject();
        param.put("url", url);
        param.put("certifyId", certifyId);
        service = ServiceFactory.build();
        service.startService(activity, param, new ICallback() {
            @Override
            public void onResponse(Map<String, String> map) {
                //实人认证返回结果
                map.put("resultCode", map.get("resultStatus"));
                // resultCode starts as the raw resultStatus, and the three known statuses then
                // overwrite it. For example, "6001" becomes "-2" and "9000" becomes "200", while
                // any other status is passed through unchanged.
                if ("6001".equals(map.get("resultStatus"))) {
                    map.put("message", "认证取消~");
                    map.put("resultCode", "-2");
                }
                if ("9000".equals(map.get("resultStatus"))) {
                    map.put("message", "认证成功~");
                    map.put("resultCode", "200");
                }
                if ("6002".equals(map.get("resultStatus"))) {
                    map.put("message", "网络错误~");
                    map.put("resultCode", "-3");
                }
                if (callback != null) {
                    callback.onRecognitionResult(map);
                }
            }
        });
    }

    /**
     * Starts the SDK with a URL and business number the caller already holds, bypassing the init
     * request.
     */
    @Override
    public void verifyDirectly(Activity activity, String url, String bizNo, IFaceRecognitionCallback callback) {
        verifyInternal(activity, url, bizNo, callback);
    }

}
