/*
 * Runs face recognition for web code through the service registered as ZimRecognition. When certNo
 * and certName are both given, they go straight into the parameter map. Otherwise the plugin first
 * queries the login type over the HTTP service, takes a bizKey from the reply and only then starts
 * recognition with that key. Both paths end in startFaceRecognition, which fills the JS callback
 * from the success, fail or cancel callback. Failures along the way are reported through the same
 * callback.
 */
package com.alibaba.jupiter.plugin.impl.user;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.impl.user.api.LoginTypeCheckApi;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class ZmAuthenticationPlugin extends EGApiPlugin {

    /**
     * Log tag used when the login type query returns an unsuccessful reply.
     */
    private static final String TAG = ZmAuthenticationPlugin.class.getName();

    @Override
    public void execute(JSONObject param, final IJSCallback callback) {
        String certNo;
        String certName;

        try {
            certNo = param.getString("certNo");
            certName = param.getString("certName");

            Map<String, Object> params = new HashMap<>();
            // One empty field is enough to switch modes. With certNo set but certName empty,
            // certNo is dropped and the token path starts with an empty map.
            if(TextUtils.isEmpty(certNo) || TextUtils.isEmpty(certName)){
                startFaceRecognitionByToken(params, callback);
            }else{
                params.put("IDCard", certNo);
                params.put("name", certName);
                startFaceRecognition(params, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(1, e.getMessage());
        }
    }

    /**
     * The map gets bizKey asynchronously, before recognition starts. Failures before that point
     * use code 5 for a missing HTTP service and code 1 otherwise.
     */
    private void startFaceRecognitionByToken(final Map<String, Object> params, final IJSCallback callback) {
        // get httpService
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if(httpService == null ){
            callback.onFailure(5, "httpService is null");
            return;
        }

        // query the login type to obtain the bizKey
        httpService.execute(new LoginTypeCheckApi())
                .subscribe(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> response) throws Exception {
                        try {
                            JSONObject jsonObject = JSON.parseObject(response.getResult());
                            if(jsonObject != null && jsonObject.getBoolean("success")){
                                // bizKey is read from the first element of the data array. A
                                // missing or empty array throws, and the catch below reports it
                                // with code 1.
                                String bizKey = jsonObject.getJSONArray("data").getJSONObject(0).getString("bizKey");
                                params.put("bizKey", bizKey);
                                startFaceRecognition(params, callback);
                            }else{
                                GLog.e(TAG, "network error " + jsonObject);
                                callback.onFailure(1, "network error");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure(1, e.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        callback.onFailure(1, throwable.getMessage());
                    }
                });
    }

    /**
     * A missing factory or a missing ZimRecognition service fails at once with code 5.
     */
    private void startFaceRecognition(Map<String, Object> params, final IJSCallback callback) {
        // get factory
        IEPFaceRecognitionFactoryService factoryService = (IEPFaceRecognitionFactoryService) ServiceManager.getInstance()
                .getService(IEPFaceRecognitionFactoryService.class.getName());
        if(factoryService == null ){
            callback.onFailure(5, "not init");
            return;
        }

        // get face service
        IEPFaceRecognitionService faceService = factoryService.getRecognitionService("ZimRecognition");
        if(faceService == null){
            callback.onFailure(5, "faceService is null");
            return;
        }

        faceService.faceRecognition(mContext, params, new IEPFaceRecognitionCallback() {

            @Override
            public void onSuccess(Map<String, String> map) {
                JSONObject jsonObject2 = new JSONObject();
                // A null map still counts as success but yields an empty object without pass or
                // passId.
                if(map != null ) {
                    jsonObject2.put("pass", true);
                    // passId carries the certifyId value from the recognition result.
                    jsonObject2.put("passId", map.get("certifyId"));
                }
                callback.onSuccess(jsonObject2);
            }

            @Override
            public void onFail(Map<String, String> map) {
                // Fail uses code 1 and cancel uses -1. Each passes the map's message, or an empty
                // string when the map is null.
                callback.onFailure(1, map == null ? "" : map.get("message"));
            }

            @Override
            public void onCancel(Map<String, String> map) {
                callback.onFailure(-1, map == null ? "" : map.get("message"));
            }
        });
    }
}
