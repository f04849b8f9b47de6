/*
 * Runs identity verification through the face recognition service registered as CtidRecognition,
 * starting either from a name and ID number or from a ticketId. execute picks the mode from the
 * type field, validates the inputs and calls startPoliceAuth. startPoliceAuth looks up the
 * services and starts verification on the Activity. Lookup and validation failures answer the JS
 * callback at once, while verification answers it later from the result map.
 */
package com.alibaba.jupiter.plugin.impl.user;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.FaceRecognitionInitParam;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionCallback;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionService;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.tools.AccountTools;
import com.alibaba.jupiter.plugin.tools.IdCardUtil;

import java.util.Map;

public class KexinAuthenticationPlugin extends EGApiPlugin {

    @Override
    public void execute(final JSONObject params, final IJSCallback callback) {
        try {
            String ticketId;
            String name;
            String idCard;
            // getIntValue yields 0 for a missing type, so a request without type runs in
            // name-and-ID mode.
            int type = params.getIntValue("type");
            switch (type)
            {
                case 0:// 传入用户姓名、身份证号码进行认证
                    idCard = params.getString("certNo");
                    name = params.getString("certName");
                    // The name is checked before the ID number, so when both are bad only the name
                    // message is returned.
                    if(!AccountTools.validateIDName(name)){
                        callback.onFailure(1003, "姓名格式不符合规则");
                        return;
                    }
                    if(!IdCardUtil.isValidatedAllIdCard(idCard)){
                        callback.onFailure(1003, "身份证号码格式不符合规则");
                        return;
                    }
                    startPoliceAuth(name, idCard, null, callback);
                    break;
                case 1:// 传入 ticketId 进行认证
                    ticketId = params.getString("ticketId");
                    if(TextUtils.isEmpty(ticketId)){
                        callback.onFailure(1002, "ticketId参数不能为空");
                        return;
                    }
                    startPoliceAuth(null, null, ticketId, callback);
                    break;
                default:
                    // 参数错误
                    callback.onFailure(1001, "参数错误");
            }
        }catch (JSONException e) {
            callback.onFailure(1001, "参数错误");
        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception is reported with its message only, without an error code.
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Callers fill either name and idCard or ticketId and pass null for the rest. The fields go
     * unchanged into the init params.
     */
    private void startPoliceAuth(String name, String idCard, String ticketId, final IJSCallback callback) {
        // get factory
        IFaceRecognitionFactoryService factoryService = (IFaceRecognitionFactoryService) ServiceManager.getInstance()
                .getService(IFaceRecognitionFactoryService.class.getName());
        if(factoryService == null ){
            callback.onFailure(5, "not init");
            return;
        }

        // get face service
        IFaceRecognitionService faceService = factoryService.getRecognitionService("CtidRecognition");
        if(faceService == null){
            callback.onFailure(5, "faceService is null");
            return;
        }

        // build params
        FaceRecognitionInitParam initParam = new FaceRecognitionInitParam();
        initParam.setIdCard(idCard);
        initParam.setName(name);
        // The ticketId is carried in the token field of the init params.
        initParam.setToken(ticketId);
        // start
        faceService.verify((Activity) mContext, initParam, new IFaceRecognitionCallback() {
            @Override
            public void onRecognitionResult(Map<String, String> result) {
                if(result != null && result.containsKey("resultCode")){
                    String resultCode = result.get("resultCode");
                    // This ticketId comes from the result map and shadows the method parameter.
                    // Success therefore reports the ticketId returned by recognition, which may be
                    // null.
                    String ticketId = result.get("ticketId");
                    // Only the exact string "200" counts as success. Any other code is echoed
                    // back, so "500" gives "subcode = 500".
                    if(TextUtils.equals(resultCode, "200")){
                        JSONObject resultData = new JSONObject();
                        resultData.put("ticketId", ticketId);
                        callback.onSuccess(resultData);
                    }else{
                        callback.onFailure(1, "subcode = " + resultCode);
                    }
                }else{
                    // A null map, or one without resultCode, is reported as an empty result.
                    callback.onFailure(1, "result is empty");
                }
            }
        });
    }
}
