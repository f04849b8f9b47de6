/*
 * Runs login by face recognition. The two entry points build request parameters, from either a
 * name and ID card or a bizKey. validateFace runs the "ZimRecognition" service, and on success the
 * returned certifyId is sent with the ID number to the face-login API. A successful login returns
 * a gsid token, which getUserInfo exchanges for the user profile. That profile is passed to
 * WrapperLoginCallback and the user manager service before the caller is notified. Network calls
 * run on the io scheduler and deliver results on the main thread, where the activity's progress
 * dialog is shown and dismissed. logout calls the logout API on its own and reports only success
 * or failure.
 */
package com.alibaba.gov.android.login.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.WrapperLoginCallback;
import com.alibaba.gov.android.login.api.ZWLoginByFaceApi;
import com.alibaba.gov.android.login.api.ZWLoginGetUserInfoApi;
import com.alibaba.gov.android.login.api.ZWLogoutApi;
import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginByFaceHelper {

    /**
     * Identifies the person by name and ID card number, and marks the account as a personal,
     * inner-source account.
     */
    public static void loginByFaceViaIdCardAndName(BaseLoginActivity activity, String idCardNum, String name, final CallBack callBack) {

        Map<String, Object> params = new HashMap<>();
        params.put("guc-accountType", "person");
        params.put("guc-accountSource", "inner");
        params.put("name", name);
        params.put("IDCard", idCardNum);
        params.put("IDCardType", "1");

        validateFace(activity, idCardNum, params, callBack);
    }

    /**
     * The bizKey replaces the name and ID card in the recognition parameters, but idCardNum is
     * still needed later for the face-login request.
     */
    public static void loginByFaceViaBizKey(BaseLoginActivity activity, String idCardNum, String bizKey, final CallBack callBack) {

        Map<String, Object> params = new HashMap<>();
        params.put("guc-accountType", "person");
        params.put("guc-accountSource", "inner");
        params.put("bizKey", bizKey);

        validateFace(activity, idCardNum, params, callBack);
    }

    private static void validateFace(BaseLoginActivity activity, String idCardNum, Map<String, Object> params, CallBack callBack) {
        IEPFaceRecognitionFactoryService factoryService = (IEPFaceRecognitionFactoryService) ServiceManager.getInstance().getService(IEPFaceRecognitionFactoryService.class.getName());
        IEPFaceRecognitionService recognitionService = factoryService.getRecognitionService("ZimRecognition");
        // If no recognition service is available the method returns silently, and callBack is
        // never invoked.
        if (recognitionService == null) {
            return;
        }

        recognitionService.faceRecognition(
                activity,
                params,
                new IEPFaceRecognitionCallback() {
                    @Override
                    public void onSuccess(Map<String, String> map) {
                        // The certifyId from recognition becomes the bizNo for the face-login API
                        // call.
                        String bizNo = map.get("certifyId");
                        doLoginByFaceBizNo(bizNo, idCardNum, activity, callBack);
                    }

                    @Override
                    public void onFail(Map<String, String> map) {
                        // Failure and cancellation only show a toast of the returned message. The
                        // caller's callBack is not notified on either path.
                        ToastUtil.showToast(JSON.toJSONString(map.get("message")));
                    }

                    @Override
                    public void onCancel(Map<String, String> map) {
                        ToastUtil.showToast(JSON.toJSONString(map.get("message")));
                    }
                }
        );
    }

    private static void doLoginByFaceBizNo(String bizNo, String idCardNum, BaseLoginActivity activity, CallBack callBack) {

        // The dialog shown here is dismissed on both the result and the error path, before any
        // follow-up request opens its own dialog.
        activity.showDialog();
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        zwHttpService.execute(new ZWLoginByFaceApi(bizNo, idCardNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            activity.dismissDialog();
                            JSONObject object = (JSONObject) JSONObject.parse(response.getResult());
                            if ((Boolean) object.get("success")) {
                                JSONObject data = object.getJSONObject("data");
                                String token = data.getString("gsid");

                                // A login alone is not reported as success. The token must first
                                // load the user profile, and only then is the caller told.
                                getUserInfo(token, activity, new CallBack() {
                                    @Override
                                    public void onSuccessed(JSONObject object) {
                                        // The caller receives the face-login response's data,
                                        // which holds the gsid, not the profile data passed to
                                        // this inner callback.
                                        callBack.onSuccessed(data);
                                    }

                                    @Override
                                    public void onFailed() {
                                        callBack.onFailed();
                                    }
                                });

                            } else {
                                // A response without success only shows errorMsg. callBack is not
                                // called here or in the error path below.
                                ToastUtil.showToast(object.get("errorMsg").toString());
                            }
                        },
                        error -> {
                            activity.dismissDialog();
                            ToastUtil.showToast(error.toString());
                        }
                );
    }

    /**
     * Loads the profile for a token, builds a UserInfo, publishes it, and then reports to
     * callBack, which may be null.
     */
    public static void getUserInfo(String token, BaseLoginActivity activity, CallBack callBack) {

        activity.showDialog();
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        zwHttpService.execute(new ZWLoginGetUserInfoApi(token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            activity.dismissDialog();
                            JSONObject object = (JSONObject) JSONObject.parse(response.getResult());
                            if ((Boolean) object.get("success")) {

                                JSONObject data = object.getJSONObject("data");

                                try {
                                    UserInfo userInfo = new UserInfo();
                                    userInfo.setToken(token);
                                    // Defaults to user type 1 unless the profile carries a numeric
                                    // extUserType attribute.
                                    int type = 1;
                                    JSONObject jsonObject = data.getJSONObject("userInfo");
                                    if (jsonObject != null) {
                                        userInfo.setUserId((String) jsonObject.get("userId"));
                                        JSONObject attributes = jsonObject.getJSONObject("attributes");
                                        if (attributes != null) {
                                            Object extUserType = attributes.get("extUserType");
                                            if (extUserType instanceof Number) {
                                                type = ((Number) extUserType).intValue();
                                            }
                                        }
                                    }
                                    // The auth level is taken from the top-level data, not from
                                    // the nested userInfo object.
                                    userInfo.setAuthLevel(data.getString("accountLevel"));
                                    userInfo.setUserType(type);

                                    // The order is fixed: the login wrapper callback is notified
                                    // first, then the user manager receives the info, and only
                                    // then is the caller's callback run.
                                    WrapperLoginCallback wrapperLoginCallback = new WrapperLoginCallback();
                                    wrapperLoginCallback.onSuccess(userInfo);

                                    UserUtil.refreshUserInfo(userInfo);
                                    if (callBack != null) {
                                        callBack.onSuccessed(data);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (callBack != null) {
                                        callBack.onFailed();
                                    }
                                }
                            } else {
                                ToastUtil.showToast(object.get("errorMsg").toString());
                                if (callBack != null) {
                                    callBack.onFailed();
                                }
                            }
                        },
                        error -> {
                            activity.dismissDialog();
                            ToastUtil.showToast(error.toString());
                            if (callBack != null) {
                                callBack.onFailed();
                            }
                        }
                );
    }

    /**
     * Unlike getUserInfo, this does not null-check callBack, so a non-null callback is required.
     * It shows no dialog and no toast.
     */
    public static void logout(CallBack callBack) {
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        zwHttpService.execute(new ZWLogoutApi())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            JSONObject object = (JSONObject) JSONObject.parse(response.getResult());
                            if ((Boolean) object.get("success")) {
                                // On success there is no payload, so data is null.
                                callBack.onSuccessed(null);
                            } else {
                                callBack.onFailed();
                            }
                        },
                        error -> {
                            callBack.onFailed();
                        }
                );
    }

    /**
     * Result listener shared by the login, profile and logout flows. onSuccessed receives the
     * response's data object, or null for logout.
     */
    public interface CallBack {

        void onSuccessed(JSONObject data);

        void onFailed();
    }
}
