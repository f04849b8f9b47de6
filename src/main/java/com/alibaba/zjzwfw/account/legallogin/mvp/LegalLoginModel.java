/*
 * Wraps the LegalRegisterController requests for legal-person login, registration, SMS codes and
 * face verification, and turns each raw JSON string reply into typed callback results. Most
 * request methods pass their params to the controller with an anonymous IResultCallback, parse the
 * reply with fastjson, and notify the caller's callback when one was given. The controller is
 * created once, in the constructor, from the owning activity, and is released through onDestroy.
 * Only doLogin keeps state between calls: a flag that blocks a second login while one is pending.
 */
package com.alibaba.zjzwfw.account.legallogin.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.zjzwfw.account.legallogin.data.LegalRegisterResut;
import com.alibaba.zjzwfw.account.legallogin.data.LegalUserInfoResult;
import com.alibaba.zjzwfw.account.legallogin.data.LoginPrepareResult;
import com.alibaba.zjzwfw.account.legallogin.helper.LegalRegisterController;
import com.midanor.zhengwuwang.base.BaseActivity;

import java.util.Map;

/**
 * 法人model类
 * 负责接口调用
 */

public class LegalLoginModel {
    /**
     * Performs the actual requests; each model creates exactly one, bound to the activity passed
     * to the constructor.
     */
    private LegalRegisterController legalRegisterController;
    /**
     * True between sending a doLogin request and receiving its success or error reply, so each
     * model has at most one login in flight.
     */
    private boolean isLoginRequesting = false;

    public interface ILegalRegisterCallback {
        void onSuccess(LegalRegisterResut registerResut);

        void onError(String msg);
    }

    public interface ISendCodeCallback {
        void onResult(boolean isSuccess);
    }

    public interface ILoginCallback {
        void onSuccess(String gsId, String accessToken);

        void onError(String msg);
    }

    public interface IFaceResultCallback {
        void onResult();
    }

    public interface ILoginPrepareCallback {
        void onSuccess(LoginPrepareResult loginPrepareResult);

        void onError(String msg);
    }

    public interface IUserInfoCallback {
        void onSuccess(LegalUserInfoResult userInfoResult);

        void onError(String msg);
    }

    public interface IFaceInitCallback {
        void onSuccess(String gsId, String accessToken);

        void onError(String msg);
    }


    /**
     * The activity goes straight to the controller; presenters obtain it by casting their view to
     * BaseActivity.
     */
    public LegalLoginModel(BaseActivity baseActivity) {
        legalRegisterController = new LegalRegisterController(baseActivity);
    }

    /**
     * Call this when the owning screen is destroyed, so the controller can unregister from the
     * event bus.
     */
    public void onDestroy() {
        if (legalRegisterController != null) {
            legalRegisterController.unregisterEventBus();
        }
    }

    /**
     * 首次登录
     */
    public void legalRegister(Map<String, Object> params, final ILegalRegisterCallback callback) {
        // An empty reply counts as failure and gets a fixed message; otherwise the whole reply is
        // mapped onto LegalRegisterResut, and its fields decide success in the presenter.
        legalRegisterController.legalRegister(params, new LegalRegisterController.IResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    if (!TextUtils.isEmpty(result)) {
                        callback.onSuccess(JSON.parseObject(result, LegalRegisterResut.class));
                    } else {
                        callback.onError("注册失败, 请重试");

                    }

                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }
        });
    }

    /**
     * 发验证码
     */
    public void sendCode(Map<String, Object> params, final ISendCodeCallback callback) {
        legalRegisterController.sendCode(params, new LegalRegisterController.IResultCallback() {
            @Override
            public void onSuccess(String result) {
                // Success is read from data.success; for example {"data":{"success":true}} shows
                // 发送成功. A null parse, a missing data object, or a false or absent flag all show
                // 发送失败.
                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONObject obj = jsonObject == null ? null : jsonObject.getJSONObject("data");
                boolean sendSuccess = false;
                // Boolean.TRUE.equals treats a null flag as false instead of unboxing it.
                if (obj != null && Boolean.TRUE.equals(obj.getBoolean("success"))) {
                    sendSuccess = true;
                }
                ToastUtil.showToast(sendSuccess ? "发送成功" : "发送失败");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtil.showToast("发送失败: " + errorMsg);
            }
        });
    }

    /**
     * 法人实名认证
     */
    public void faceInit(Map<String, Object> params, final IFaceInitCallback callback) {
        legalRegisterController.faceInit(params, new LegalRegisterController.IResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (callback != null ) {
                    if (!TextUtils.isEmpty(result)){
                        // The reply must carry data.bizNo and data.url. Any parse problem, such as
                        // a missing data object raising a NullPointerException, is caught and
                        // reported with the fixed retry message.
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            // bizNo and url are delivered, in that order, through the gsId and
                            // accessToken parameters of IFaceInitCallback.
                            callback.onSuccess(dataObject.getString("bizNo"), dataObject.getString("url"));
                        } catch (Exception e) {
                            callback.onError("初始化错误，请重试~");
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }
        });
    }

    /**
     * 法人实名认证
     */
    public void faceResult(Map<String, Object> params, final IFaceResultCallback callback) {
        legalRegisterController.faceResult(params, new LegalRegisterController.IResultCallback() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 登录准备
     */
    public void loginPrepare(Map<String, Object> params, final ILoginPrepareCallback callback) {
        legalRegisterController.loginPrepare(params, new LegalRegisterController.IResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    // The top-level success flag picks the branch, while the result object comes
                    // from data.extData rather than from data itself. An absent success flag
                    // unboxes null and throws. So does a missing data or extData; each lands in
                    // the catch, and the exception's message becomes the error text.
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        if (jsonObject.getBoolean("success")) {
                            // extData is serialised back to a string and parsed again so it binds
                            // to LoginPrepareResult.
                            LoginPrepareResult prepareResult = JSON.parseObject(dataObject.getJSONObject("extData").toJSONString(),
                                    LoginPrepareResult.class);
                            callback.onSuccess(prepareResult);
                        } else {
                            callback.onError(jsonObject.getString("errorMsg"));
                        }
                    } catch (Exception e) {
                        callback.onError(e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }
        });
    }


    /**
     * 登录
     */
    public void doLogin(Map<String, Object> params, final ILoginCallback callback) {
        // A second call while a login is pending returns at once, and neither callback of that
        // second call ever fires.
        if (isLoginRequesting) {
            return;
        }
        isLoginRequesting = true;
        legalRegisterController.doLogin(params, new LegalRegisterController.IResultCallback() {
            @Override
            public void onSuccess(String result) {
                // The flag is cleared before the null-callback check, so a later login is never
                // blocked, whatever callback the caller passed.
                isLoginRequesting = false;
                if (callback != null) {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // gsid (lower case in the reply) and accessToken are read from data. A null
                    // parse or a missing data object produces the fixed failure message instead.
                    JSONObject dataObject = jsonObject == null ? null : jsonObject.getJSONObject("data");
                    if (dataObject == null) {
                        callback.onError("登录失败, 请重试");
                        return;
                    }

                    callback.onSuccess(dataObject.getString("gsid"), dataObject.getString("accessToken"));
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                isLoginRequesting = false;
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }
        });
    }

    /**
     * 获取法人信息
     */
    public void getUserInfo(String gsId, String accessToken, final IUserInfoCallback callback) {
        // The request is made with gsId. The reply's whole data object is bound to
        // LegalUserInfoResult, and any parse error is reported with the exception message.
        legalRegisterController.getUserInfo(gsId, new LegalRegisterController.IResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        LegalUserInfoResult userInfoResult = JSONObject.parseObject(dataObject.toJSONString(),
                                LegalUserInfoResult.class);
                        callback.onSuccess(userInfoResult);
                    } catch (Exception e) {
                        callback.onError(e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }
        });
    }
}
