package com.alibaba.gov.android.login.page.selectType;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.login.IVerifyAPI;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.WrapperThirdPartVerifyCallback;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.util.GlobalHolder;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class SelectTypePresenter extends BaseLoginPresenter<SelectTypeState> {

    /**
     * Launch parameters. After construction this is never null, because an empty object replaces a
     * missing one, so checkType can read it directly.
     */
    private JSONObject jsonParam;

    public SelectTypePresenter(SelectTypeActivity mActivity,JSONObject jsonObject) {
        // The launch JSON's identityId becomes the state's idCard. Each field is null when no JSON
        // was passed, and the type chooser always starts visible.
        super(mActivity, "epgov://login/type", new SelectTypeState(jsonObject == null ? null : jsonObject.getString("identityId"),
                jsonObject == null ? null : jsonObject.getString("userName"),
                jsonObject == null ? null : jsonObject.getString("bizKey"),true));
        this.jsonParam = jsonObject != null ? jsonObject : new JSONObject();
    }

    @Override
    protected void initEvents() {
        // The face button runs the same path as a single faceLogin entry in checkType.
        registerEvent("faceVerifyAction",event -> {
            faceValidate();
        });
        registerEvent("otherVerifyAction",event -> {
            // The password page replaces this one, so finishing keeps the type page off the back
            // stack.
            gotoPage("epgov://login/pw");
            mActivity.finish();
        });
    }

    /**
     * Acts only when supportTypes holds exactly one entry. With none, with several, or with an
     * unknown verifyType, nothing happens and the user chooses on the page.
     */
    public void checkType(){
        JSONArray jsonArray = jsonParam.getJSONArray("supportTypes");
        if (jsonArray != null && jsonArray.size()==1){
            JSONObject object = jsonArray.getJSONObject(0);
            if (object!=null){
                // The match ignores case. For example, [{"verifyType":"FACELOGIN"}] starts face
                // verification, and [{"verifyType":"accountLogin"}] opens the password page.
                if ("faceLogin".equalsIgnoreCase(object.getString("verifyType"))){
                    faceValidate();
                }else if ("accountLogin".equalsIgnoreCase(object.getString("verifyType"))){
                    gotoPage("epgov://login/pw");
                    mActivity.finish();
                }
            }
        }
    }

    private void faceValidate(){
        IEPFaceRecognitionFactoryService factoryService = (IEPFaceRecognitionFactoryService) ServiceManager.getInstance().getService(IEPFaceRecognitionFactoryService.class.getName());
        // If no service is registered under this name, the method returns without any callback or
        // toast, and the page stays as it is.
        IEPFaceRecognitionService faceRecognitionService = factoryService.getRecognitionService("ZimRecognition");
        if (faceRecognitionService != null) {
            Map<String, Object> param = new HashMap<>();
            // 如果传入了bizKey，那么就采用，否则采用姓名身份证的形式
            if (!TextUtils.isEmpty(state.bizKey)) {
                param.put("bizKey", state.bizKey);
            } else {
                // Without a bizKey, both the ID number and the name are required. If either is
                // empty, the error goes to the wrapper callback and no face check starts.
                if (TextUtils.isEmpty(state.idCard) || TextUtils.isEmpty(state.userName)) {
                    new WrapperThirdPartVerifyCallback().onError("param is error","param is error");
                    return;
                }
                param.put("name", state.userName);
                param.put("IDCard", state.idCard);
                param.put("IDCardType", "1");
            }
            // These two account fields are sent whether the bizKey or the name-and-ID form was
            // used.
            param.put("guc-accountType", LoginUtil.getUserType());
            param.put("guc-accountSource", "isv");
            faceRecognitionService.faceRecognition(mActivity, param, new IEPFaceRecognitionCallback() {
                @Override
                public void onSuccess(Map<String, String> resultMap) {
                    // The certifyId from the face service is the only value passed on for
                    // server-side verification.
                    String certifyId = resultMap.get("certifyId");
                    doVerify(certifyId);
                    ToastUtil.showToast("认证成功");
                }

                @Override
                public void onFail(Map<String, String> resultMap) {
                    ToastUtil.showToast("认证失败");
                }

                // A cancelled face check does nothing, so the user stays on the type page.
                @Override
                public void onCancel(Map<String, String> resultMap) {

                }
            });
        }
    }

    /**
     * Expects the server response to carry a Boolean success flag. On true, its data object goes
     * to the wrapper callback and the activity closes. On false, errorMsg is used as both the
     * error code and the message.
     */
    private void doVerify(String certifyId) {
        GlobalHolder.sVerifyAPI.verifyByFace(certifyId, new IVerifyAPI.IVerifyAPICallback() {
            @Override
            public void onSuccess(JSONObject data) {
                if ((Boolean) data.get("success")) {
                    JSONObject result = data.getJSONObject("data");
                    new WrapperThirdPartVerifyCallback().onSuccess(result);
                    ToastUtil.showToast("账密验证成功");
                    mActivity.finish();
                } else {
                    new WrapperThirdPartVerifyCallback().onError(data.get("errorMsg").toString(),data.get("errorMsg").toString());
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg, JSONObject data) {
                // Transport or service failures pass their own code and message through unchanged,
                // and the page stays open.
                new WrapperThirdPartVerifyCallback().onError(errorCode,errorMsg);
            }
        });
    }

}
