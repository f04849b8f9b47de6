/*
 * Wraps the network and navigation steps of the login-authorization screen for one Activity.
 * checkLogin either sends the user to the login screen for a result or lets the caller continue.
 * requestConfirmList and requestAuth both read the current token, run an API object through the
 * shared HTTP service, and parse the JSON result inside flatMap. They run on a new thread and
 * deliver results on the Android main thread. On parse failure, a missing result or a
 * server-reported failure they emit a fallback value instead of an error.
 */
package com.alibaba.zjzwfw.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ali.zw.biz.common.Settings;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.account.api.ZWLoginAuthAPI;
import com.alibaba.zjzwfw.account.api.ZWLoginAuthConfirmListAPI;
import com.alibaba.zjzwfw.account.api.model.GetConfirmListEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ZWLoginAuthController {
    /**
     * Looked up once from ServiceManager by interface name and shared by both request methods.
     */
    private final IZWHttpService zwHttpService;
    private final Activity mContext;

    public ZWLoginAuthController(Activity context) {
        mContext = context;
        zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
    }

    /**
     * Returns true when isLogin is false so the caller can proceed; when true it starts login with
     * the legal-password flag and returns false, and the result comes back to mContext's
     * onActivityResult with request code Settings.WEB_NEED_LOGIN. A non-empty toast is shown in
     * either case.
     */
    public boolean checkLogin(boolean isLogin, String toast) {
        if (!TextUtils.isEmpty(toast)) {
            ToastUtil.showToast(toast);
        }
        if (isLogin) {
            Intent intent = ZWLoginActivityV3.intentForBackIndex(mContext, "webNeedLogin");
            intent.putExtra("legalPwdLogin", true);
            mContext.startActivityForResult(intent, Settings.WEB_NEED_LOGIN);
            return false;
        } else {
            return true;
        }
    }

    @SuppressLint("CheckResult")
    public Observable<GetConfirmListEntity.ConfirmListEntity> requestConfirmList(String clientId) {
        String token = AccountUtil.getTokenOrEmpty();
        ZWLoginAuthConfirmListAPI api = new ZWLoginAuthConfirmListAPI(clientId, token);
        return zwHttpService.execute(api).flatMap(zwResponse -> {
            GetConfirmListEntity.ConfirmListEntity confirmListEntity = null;
            if (zwResponse != null && zwResponse.getResult() != null) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(zwResponse.getResult());
                    GetConfirmListEntity getConfirmListEntity = JSON.parseObject(jsonObject.toJSONString(), GetConfirmListEntity.class);
                    if (getConfirmListEntity.success) {
                        confirmListEntity = getConfirmListEntity.data;
                        // This throw is caught just below, so success with null data also ends in
                        // the empty entity.
                        if (confirmListEntity == null) {
                            throw new Exception("获取授权信息为空！");
                        }
                    } else {
                        ToastUtil.showToast(jsonObject.getString("errorMsg"));
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    e.printStackTrace();
                }
            }
            // Emits the empty entity for a null response, a null result, success false or any
            // parse exception.
            return Observable.just(confirmListEntity == null ? new GetConfirmListEntity.ConfirmListEntity() : confirmListEntity);
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressLint("CheckResult")
    public Observable<Boolean> requestAuth(String clientId, String scope) {
        String token = AccountUtil.getTokenOrEmpty();
        // The fourth argument is passed to ZWLoginAuthAPI as the literal "1".
        ZWLoginAuthAPI api = new ZWLoginAuthAPI(clientId, token, scope, "1");
        return zwHttpService.execute(api).flatMap(zwResponse -> {
            Boolean obj = false;
            if (zwResponse != null && zwResponse.getResult() != null) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(zwResponse.getResult());
                    // If the top-level "success" key is missing, getBoolean yields null and the
                    // !obj unboxing throws. The catch then reparses and reads data.success
                    // instead; for example, {"data":{"success":true}} emits true.
                    obj = jsonObject.getBoolean("success");
                    if (!obj) {
                        ToastUtil.showToast(jsonObject.getString("errorDetail"));
                    }
                    return Observable.just(obj);
                } catch (Exception e) {
                    // An exception thrown here, such as a missing "data" object, is not caught and
                    // reaches the subscriber as an error.
                    JSONObject jsonObject = JSONObject.parseObject(zwResponse.getResult());
                    return Observable.just(jsonObject.getJSONObject("data").getBoolean("success"));
                }
            }
            // Reached only when the response or its result is null, emitting false.
            return Observable.just(obj);
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
