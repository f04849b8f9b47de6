/*
 * Connects the app's certificate operations to EZTOptionApi. init(Map) must run first to store the
 * user parameters. Each public operation then builds a new EZTOptionApi from those parameters and
 * the given Activity, starts its secure core, and on success runs one action: opening the local
 * certificates, using a certificate from a scanned code, or processing data with a certificate.
 * After a successful start, the same API instance also watches faceOperateObserve for face-check
 * requests. It runs each request through the registered face recognition service and sends the
 * result back with processDataWithCert.
 */
package com.alibaba.gov.android.external.certid.service;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.FaceRecognitionInitParam;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionCallback;
import com.alibaba.gov.android.api.face.recognition.zim.IZimRecognitionService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alnerel.eztcertsdk.config.APIConfigeInfo;
import com.alnerel.eztcertsdk.config.EZTOptionApi;
import com.alnerel.eztcertsdk.config.SdkInitCallback;
import com.alnerel.eztcertsdk.optionCertByApi.ICertOperateObserve;
import com.alnerel.eztcertsdk.optionCertByApi.IFaceResultObserve;

import java.util.HashMap;
import java.util.Map;

public class CertIdServiceImpl implements ICertIdService {

    /**
     * Holds the user fields read by the private init. It stays null until init(Map) is called, and
     * while it is null every operation returns without invoking its callback.
     */
    private Map<String, Object> mParams;

    /**
     * Stores the map reference as given. No value is checked until an operation builds its SDK
     * config.
     */
    @Override
    public void init(Map<String, Object> params) {
        mParams = params;
    }

    @Override
    public void openCertPage(final Activity activity, final IOpenCertPageCallback callback) {
        init(activity, new InitCallback() {
            @Override
            public void onCallback(boolean isSuccess, EZTOptionApi optionApi) {
                if (isSuccess) {
                    optionApi.openLocalCerts();
                    if (callback != null) {
                        callback.onResult(true);
                    }
                } else {
                    Toast.makeText(activity, "系统错误，请稍后重试", Toast.LENGTH_SHORT).show();
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }
        });
    }

    @Override
    public void qrLogin(final Activity activity, final String json, final IQrLoginCallback callback) {
        init(activity, new InitCallback() {
            @Override
            public void onCallback(boolean isSuccess, EZTOptionApi optionApi) {
                if (isSuccess) {
                    optionApi.useCertByScan(json);
                    if (callback != null) {
                        callback.onResult(true);
                    }
                } else {
                    Toast.makeText(activity, "系统错误，请稍后重试", Toast.LENGTH_SHORT).show();
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }
        });
    }

    @Override
    public void processData(final Activity activity, final String name, final String json, final IProcessDataCallback callback) {
        init(activity, new InitCallback() {
            @Override
            public void onCallback(boolean isSuccess, EZTOptionApi optionApi) {
                if (isSuccess) {
                    optionApi.processDataWithCert(name, json);
                    optionApi.certOperateObserve(new ICertOperateObserve() {
                        @Override
                        public void operateResult(Map<String, Object> map) {
                            if (callback != null) {
                                callback.onResult(map);
                            }
                        }
                    });
                } else {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                }
            }
        });
    }

    /**
     * Converts each stored value with String.valueOf, so a missing key becomes the text "null"
     * rather than null. env defaults to "0" when absent and is parsed as an integer, so an env of
     * "1" gives program type 1, and a non-numeric env throws NumberFormatException from this call.
     */
    private void init(final Activity activity, final InitCallback callback) {
        if (mParams == null) {
            return;
        }
        APIConfigeInfo info = new APIConfigeInfo.Builder()
                .setContext(activity)
                .setFrUserID(String.valueOf(mParams.get("userId")))
                .setFrName(String.valueOf(mParams.get("name")))
                .setUserType(String.valueOf(mParams.get("userType")))
                .setProgramType(Integer.valueOf(String.valueOf(mParams.get("env") == null ? "0" : mParams.get("env"))))
                .setFrIdNum(String.valueOf(mParams.get("idNum")))
                .setFrMobile(String.valueOf(mParams.get("phone")))
                .build();
        // A new API instance is created for each operation. The start callbacks and the face
        // observer capture it and keep using it after this method returns.
        final EZTOptionApi optionApi = new EZTOptionApi(info);
        optionApi.initSecurecore(new SdkInitCallback() {
            @Override
            public void initSuccess(String message) {
                // The caller's action runs before the face observer is attached.
                if (callback != null) {
                    callback.onCallback(true, optionApi);
                }
                optionApi.faceOperateObserve(new IFaceResultObserve() {
                    // Converts the SDK's map to JSON. Only a map that contains requestCheckFace
                    // starts a face check, using the name and idNum fields inside it. Verification
                    // uses the Activity passed to this method, not the one given to the operation.
                    // If no face recognition service is registered, the request is dropped and
                    // nothing is sent back.
                    @Override
                    public void a(Map<String, Object> map, final Activity activity) {
                        //处理前端传递回来的信息
                        JSONObject jsonObject = (JSONObject) JSONObject.toJSON(map);
                        //requestCheckFace 即标识 启动人脸识别操作
                        if (jsonObject.containsKey("requestCheckFace")) {

                            IZimRecognitionService faceRecognitionService = (IZimRecognitionService) ServiceManager.getInstance().getService(IZimRecognitionService.class.getName());

                            if (faceRecognitionService != null) {
                                FaceRecognitionInitParam param = new FaceRecognitionInitParam();
                                param.setName(jsonObject.getJSONObject("requestCheckFace").getString("name"));
                                param.setIdCard(jsonObject.getJSONObject("requestCheckFace").getString("idNum"));
                                param.setIdType("1"); //身份证
                                //initType 为 faceFetch 时开启人脸识别
                                Map<String, Object> extraMap = new HashMap<>();
                                extraMap.put("initType", "faceFetch");
                                param.setExtraParam(extraMap);
                                faceRecognitionService.verify(activity, param, new IFaceRecognitionCallback() {
                                    @Override
                                    public void onRecognitionResult(Map<String, String> map) {
                                        // 此处返回是否识别成功
                                        boolean isSuccess = "200".equals(map.get("resultCode"));
                                        // A resultCode of exactly "200" becomes status true. Any
                                        // other code, or a missing one, becomes false, and the
                                        // service's message is forwarded as errorMsg. For example,
                                        // resultCode "200" with message "ok" is sent as
                                        // {"status":true,"errorMsg":"ok"}.
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("status", isSuccess);
                                        jsonObject.put("errorMsg", map.get("message"));
                                        //把人脸识别信息回传给前端页面
                                        optionApi.processDataWithCert("faceResult", jsonObject.toJSONString());
                                    }
                                });
                            }

                        }

                    }
                });
            }

            @Override
            public void initFail(String message) {
                // A failure passes a null API, so receivers must check isSuccess before using it.
                if (callback != null) {
                    callback.onCallback(false, null);
                }
            }
        });
    }

    /**
     * Connects the asynchronous SDK start to each public operation. optionApi is non-null only
     * when isSuccess is true.
     */
    private interface InitCallback {
        void onCallback(boolean isSuccess, EZTOptionApi optionApi);
    }

}
