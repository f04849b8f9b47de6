/*
 * Sends seven legal-account requests (register, send code, face init, face result, login prepare,
 * login, user info) and hands each reply to the callback given with that request. Each request
 * method first stores its callback in a dedicated field, then starts an asynchronous Volley
 * request tagged with a code from 501 to 507 and that code's negative. Replies come back as
 * EventBus CallbackMessage events to callback, which sends positive codes to setData and negative
 * ones to setErrorInfo. Because one field holds each kind's callback, a second call of the same
 * kind before the first reply replaces the first callback.
 */
package com.alibaba.zjzwfw.account.legallogin.helper;

import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.alibaba.fastjson.JSONObject;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LegalRegisterController extends BaseController {

    /**
     * Each field is written by its request method and read only when that request's code comes
     * back, so the request must be made before its reply can be routed.
     */
    private IResultCallback mLegalRegisterCallback;
    private IResultCallback mSendCodeCallback;
    private IResultCallback mFaceInitCallback;
    private IResultCallback mFaceResultCallback;
    private IResultCallback mLoginPrepareCallback;
    private IResultCallback mLoginCallback;
    private IResultCallback mUserInfoCallback;

    public LegalRegisterController(BaseActivity activity) {
        super(activity);
    }

    public void legalRegister(Map<String, Object> params, IResultCallback callback) {
        mLegalRegisterCallback = callback;
        String url = ApiConstant.LEGAL_REGISTER_INFO_V3_URL;
        // 501 marks a received response and -501 a failed request, as callback treats them; the
        // other request methods follow the same pattern with 502 to 507.
        VolleyRequestUtil.RequestPostWithHeader(url, "legal_register_v3", RequestHeaderHelper.getHeader(), params, 501, -501);
    }

    public void sendCode(Map<String, Object> params, IResultCallback callback) {
        mSendCodeCallback = callback;
        String url = ApiConstant.LEGAL_SEND_CODE_V3_URL;
        VolleyRequestUtil.RequestPostWithHeader(url, "send_code_v3", RequestHeaderHelper.getHeader(), params, 502, -502);
    }

    public void faceInit(Map<String, Object> params, IResultCallback callback) {
        mFaceInitCallback = callback;
        String url = ApiConstant.LEGAL_FACE_INIT_V3_URL;
        VolleyRequestUtil.RequestPostWithHeader(url, "face_init_v3", RequestHeaderHelper.getHeader(), params, 503, -503);
    }

    public void faceResult(Map<String, Object> params, IResultCallback callback) {
        mFaceResultCallback = callback;
        String url = ApiConstant.LEGAL_FACE_RESULT_V3_URL;
        VolleyRequestUtil.RequestPostWithHeader(url, "face_result_v3", RequestHeaderHelper.getHeader(), params, 504, -504);
    }

    public void loginPrepare(Map<String, Object> params, IResultCallback callback) {
        mLoginPrepareCallback = callback;
        String url = ApiConstant.LEGAL_LOGIN_PREPARE_V3_URL;
        VolleyRequestUtil.RequestPostWithHeader(url, "login_prepare_v3", RequestHeaderHelper.getHeader(), params, 505, -505);
    }

    public void doLogin(Map<String, Object> params, IResultCallback callback) {
        mLoginCallback = callback;
        String url = ApiConstant.LEGAL_LOGIN_V3_URL;
        VolleyRequestUtil.RequestPostWithHeader(url, "login_v3", RequestHeaderHelper.getHeader(), params, 506, -506);
    }

    /**
     * Unlike the others this is a GET with no body; gsid travels as an extra header on top of the
     * ones getHeader supplies.
     */
    public void getUserInfo(String gsid, IResultCallback callback) {
        mUserInfoCallback = callback;
        String url = ApiConstant.LEGAL_GET_USER_INFO_V3_URL;
        Map<String, String> header = RequestHeaderHelper.getHeader();
        header.put("gsid", gsid);
        VolleyRequestUtil.RequestGetWithHeader(url, "login_v3", header, 507, -507);
    }

    /**
     * EventBus delivers CallbackMessage events here on the main thread, so callbacks may update
     * UI; codes outside the two ranges fall to default and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 501:
            case 502:
            case 503:
            case 504:
            case 505:
            case 506:
            case 507:
                setData(message, message.getmStatusCode());
                break;
            case -501:
            case -502:
            case -503:
            case -504:
            case -505:
            case -506:
            case -507:
                // Transport failures carry resultCode -1 and whatever message text the network
                // layer supplied.
                setErrorInfo(message.getmStatusCode(), -1, message.getmMessage());
                break;
            default:
                break;
        }
    }

    /**
     * A transport success can still be a business failure. When "success" is false, the failure is
     * routed to onError with resultCode -1 and the server's errorMsg. A missing "success" field
     * counts as false, and a body that is not a JSON object goes to onError with the raw body.
     */
    private void setData(CallbackMessage message, int statusCode) {
        JSONObject msgObj;
        boolean isSuccess = false;
        try {
            // Malformed text or a body that is not a JSON object throws a RuntimeException, which
            // is caught below and turned into a null msgObj.
            msgObj = JSONObject.parseObject(message.getmMessage());
            isSuccess = msgObj != null && Boolean.TRUE.equals(msgObj.getBoolean("success"));
        } catch (RuntimeException e) {
            msgObj = null;
        }
        if (msgObj == null) {
            setErrorInfo(statusCode, -1, message.getmMessage());
            return;
        }
        // On success the callback gets the whole raw body rather than the parsed object; e.g.
        // {"success":true} reaches onSuccess as that exact string.
        if (isSuccess) {
            if (statusCode == 501) {
                mLegalRegisterCallback.onSuccess(message.getmMessage());
            }
            if (statusCode == 502) {
                mSendCodeCallback.onSuccess(message.getmMessage());
            }
            if (statusCode == 504) {
                mFaceResultCallback.onSuccess(message.getmMessage());
            }
            if (statusCode == 503) {
                mFaceInitCallback.onSuccess(message.getmMessage());
            }
            if (statusCode == 505) {
                mLoginPrepareCallback.onSuccess(message.getmMessage());
            }
            if (statusCode == 506) {
                mLoginCallback.onSuccess(message.getmMessage());
            }
            if (statusCode == 507) {
                mUserInfoCallback.onSuccess(message.getmMessage());
            }
        } else {
            // errorMsg is null when the server omits it, and is forwarded unchanged.
            String errorMsg = msgObj.getString("errorMsg");
            String errorCode = msgObj.getString("errorCode");
            setErrorInfo(statusCode, -1, errorMsg);
        }
    }

    /**
     * Matches either sign of a code to its request, so business failures from setData and
     * transport failures share this one path to onError.
     */
    private void setErrorInfo(int statusCode, int resultCode, String errorMsg) {
        if (statusCode == -501 || statusCode == 501) {
            mLegalRegisterCallback.onError(resultCode, errorMsg);
        }
        if (statusCode == -502 || statusCode == 502) {
            mSendCodeCallback.onError(resultCode, errorMsg);
        }
        if (statusCode == -503 || statusCode == 503) {
            mFaceInitCallback.onError(resultCode, errorMsg);
        }
        if (statusCode == -504 || statusCode == 504) {
            mFaceResultCallback.onError(resultCode, errorMsg);
        }
        if (statusCode == -505 || statusCode == 505) {
            mLoginPrepareCallback.onError(resultCode, errorMsg);
        }
        if (statusCode == -506 || statusCode == 506) {
            mLoginCallback.onError(resultCode, errorMsg);
        }
        if (statusCode == 507 || statusCode == -507) {
            mUserInfoCallback.onError(resultCode, errorMsg);
        }
    }

    /**
     * onSuccess receives the raw response text; onError receives -1 from this controller and a
     * message that may be null or the raw body.
     */
    public interface IResultCallback {
        void onSuccess(String msg);
        void onError(int errorCode, String errorMsg);
    }
}
