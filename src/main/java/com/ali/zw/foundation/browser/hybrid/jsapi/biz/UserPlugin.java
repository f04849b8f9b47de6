/*
 * Bridges JavaScript calls from hybrid web pages to the app's account, login and
 * identity-verification features. execute matches the action name and hands the raw JSON string
 * and the page's IJSCallback to one handler, which answers through onSuccess or onFailure. Most
 * handlers read a "params" object from the data and check that an access token exists. They then
 * reply at once from AccountHelper and SharedPreferencesUtil, post a BrowserEvent on EventBus,
 * open a dialog, or pass the callback to the hosting ZWBridgeActivity or to a UserRepo request
 * that replies later on the main thread. The only instance state is the password dialog kept
 * between calls.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.biz;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.model.InitZmRealAuthenticationBody;
import com.ali.zw.biz.rxdatasource.model.ZmCertBizDataH5Bean;
import com.ali.zw.biz.rxdatasource.module.user.UserRepo;
import com.ali.zw.foundation.browser.BrowserEvent;
import com.ali.zw.foundation.browser.BrowserManager;
import com.ali.zw.foundation.browser.ZWBridgeActivity;
import com.ali.zw.foundation.browser.hybrid.helper.bean.ZhimaCertifyBean;
import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.midanor.alibabalib.ZmCertHelper;
import com.midanor.zhengwuwang.base.WhiteListData;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zjzwfw.feature.jsapi.component.netVocher.NetVoucherPwdDialog;
import com.midanor.zjzwfw.legalcertlib.LegalCertHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户模块相关接口实现
 *
 */

public class UserPlugin extends ApiPlugin {
    public static final int REQUEST_CODE_TRY_LOGIN = 111;
    /**
     * The password dialog now open, kept so a repeated getNetVoucherPwd request can dismiss the
     * old one before showing a new one; the dialog's own button callbacks also dismiss it through
     * this field.
     */
    private AlertDialog mDialog;


    /**
     * Dispatches on the exact, case-sensitive action string. Returns false only for an
     * unrecognized action. True means a handler was started, not that it succeeded, since handlers
     * report their outcome through the callback, often asynchronously.
     */
    @Override
    public boolean execute(String action, String data, final IJSCallback callback) {
        boolean result = true;
        if ("login".equals(action)) {
            login(data, callback);
        } else if ("getUserType".equals(action)) {
            getUserType(data, callback);
        } else if ("getUserInfo".equals(action)) {
            getUserInfo(data, callback);
        } else if ("zmCertification".equals(action)) {
            zmCertification(data, callback);
        } else if ("policeRealAuthentication".equals(action)) {
            policeRealAuthentication(data, callback);
        } else if ("realAuthentication".equals(action)) {
            realAuthentication(data, callback);
        } else if ("getNetVoucherPwd".equals(action)) {
            getNetVoucherPwd(data, callback);
        } else if ("netVoucherAuth".equals(action)) {
            netVoucherAuth(data, callback);
        } else if ("icinfoCert".equals(action)) {
            icinfoCert(data, callback);
        } else if ("queryFaceImage".equals(action)) {
            queryFaceImage(data, callback);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * The callback is stored in BrowserManager before event 107 is posted, so whatever handles the
     * event, which EventBus may run synchronously during post, can already find it; the callback
     * also travels inside the event. The data argument is not read.
     */
    public void login(String data, IJSCallback callback) {
        BrowserManager.getInstance().setLoginCallback(callback);
        EventBus.getDefault().post(new BrowserEvent(107, callback));
    }

    /**
     * Maps AccountHelper.accountType to the value returned to the page: 1 stays 1, 2 stays 2, and
     * 4 becomes 0, so accountType 4 yields {"userType": 0}. Any other value is reported as not
     * logged in, and onSuccess is not called.
     */
    public void getUserType(String data, IJSCallback callback) {
        final HashMap<String, Integer> result = new HashMap<>();
        switch (AccountHelper.accountType) {
            case 1:
                result.put("userType", 1);
                break;
            case 2:
                result.put("userType", 2);
                break;
            case 4:
                result.put("userType", 0);
                break;
            default:
                callback.onFailure("尚未登录");
                return;
        }
        callback.onSuccess(result);
    }

    /**
     * Refuses in two steps. With no access token, the login screen is opened and the page gets a
     * not-logged-in failure. Otherwise the current page's host must pass the white list. Only then
     * is a flat JSON object built from fixed fields and values from AccountHelper and
     * SharedPreferencesUtil; any missing stored string becomes "".
     */
    public void getUserInfo(String data, IJSCallback callback) {
        if (isLogin()) {
            callback.onFailure("尚未登录");
        } else if (!isInWhiteList()) {
            callback.onFailure("无法获取");
        } else {
            JSONObject jo = new JSONObject();
            try {
                // These seven entries are fixed constants returned for every user, not values read
                // from the account.
                jo.put("totalcount", "0");
                jo.put("useable", "1");
                jo.put("idtype", "1");
                jo.put("errmsg", "成功");
                jo.put("result", "0");
                jo.put("orgcoding", "001006");
                jo.put("orderby", "3796843");
                jo.put("authlevel", AccountHelper.accountAuthLevel);

                // Legal accounts take loginname and username from different preference keys than
                // other accounts and also add the enterprise fields. Every field written after
                // this branch is shared by both kinds.
                if (AccountHelper.isLegal()) {
                    jo.put("appConEntName", SharedPreferencesUtil.getString("appConEntName", ""));
                    jo.put("loginname", SharedPreferencesUtil.getString("user_account", ""));
                    jo.put("username", SharedPreferencesUtil.getString("real_name", ""));
                    jo.put("uniscid", SharedPreferencesUtil.getString("faren_uniscid", ""));
                    jo.put("appConEntUniCode", SharedPreferencesUtil.getString("appConEntUniCode", ""));
                } else {
                    jo.put("loginname", SharedPreferencesUtil.getString("orginal_login_name", ""));
                    jo.put("username", SharedPreferencesUtil.getString("original_name", ""));
                }
                jo.put("idnum", SharedPreferencesUtil.getString("original_id_num", ""));
                jo.put("passport", SharedPreferencesUtil.getString("passport", ""));
                jo.put("sex", SharedPreferencesUtil.getString("sex", ""));
                jo.put("email", SharedPreferencesUtil.getString("email", ""));
                jo.put("driverlicense", SharedPreferencesUtil.getString("driverlicense", ""));
                // mobile and telephone are both filled from the same "original_phone" preference.
                jo.put("mobile", SharedPreferencesUtil.getString("original_phone", ""));
                jo.put("permitlicense", SharedPreferencesUtil.getString("permitlicense", ""));
                jo.put("officerlicense", SharedPreferencesUtil.getString("officerlicense", ""));
                jo.put("userid", AccountHelper.userId);
                jo.put("telephone", SharedPreferencesUtil.getString("original_phone", ""));
                jo.put("headpicture", AccountHelper.avatar);
                jo.put("nation", SharedPreferencesUtil.getString("nation", ""));
                callback.onSuccess(jo);
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSONException while building the object leaves the page with a failure that
                // carries no message.
                callback.onFailure();
            }
        }
    }

    /**
     * Returns true when the user is not logged in, meaning the access token is null or empty. In
     * that case it also sets Hybrid.isNeedLogin and starts LoginActivity, so calling it is not a
     * pure check. Returns false when a token exists.
     */
    private boolean isLogin() {
        String token = AccountHelper.accessToken;
        if (TextUtils.isEmpty(token)) {
            Hybrid.isNeedLogin = true;
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Checks the host of the page now loaded in mH5Context against WhiteListData. When the host
     * fails and the remote white list is still empty, event 108 is posted; this call still returns
     * false, so the page must ask again.
     */
    private boolean isInWhiteList() {
        Uri mUri = Uri.parse(mH5Context.getUrl());
        if (WhiteListData.checkHostInWhiteList(mUri.getHost())) {
            return true;
        }
        if (WhiteListData.remoteWhiteList.isEmpty()) {
            EventBus.getDefault().post(new BrowserEvent(108));
        }
        return false;
    }

    /**
     * Expects {"params": {"version": "1", "serialNum": ...}}. Only version "1" is accepted: the
     * serial number and callback are wrapped in a ZhimaCertifyBean and sent as event 109, whose
     * handler answers the page. A missing key or malformed JSON fails with no message, unlike most
     * other handlers here.
     */
    public void zmCertification(String data, IJSCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            String version = params.getString("version");
            switch (version) {
                case "1":
                    String serialNum = params.getString("serialNum");
                    EventBus.getDefault().post(new BrowserEvent(109, new ZhimaCertifyBean(serialNum, callback)));
                    break;
                default:
                    callback.onFailure("参数错误");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    /**
     * Requires a token, then branches on params.type, which defaults to 0 when absent or not a
     * number. Type 0 validates certName before certNo and starts the flow from those values. Type
     * 1 needs a non-empty ticketId and resumes from it. In both cases the host ZWBridgeActivity
     * receives the callback and answers the page.
     */
    public void policeRealAuthentication(String data, IJSCallback callback) {
        if (!AccountUtil.getTokenOrEmpty().isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject params = jsonObject.getJSONObject("params");
                int type = params.optInt("type", 0);
                switch (type) {
                    case 0:
                        String idCard = params.getString("certNo");
                        String name = params.getString("certName");

                        if (!AccountUtil.validateIDName(name)) {
                            callback.onFailure("姓名格式不符合规则");
                            return;
                        }
                        if (!AccountUtil.validateIDNumber(idCard)) {
                            callback.onFailure("身份证号码格式不符合规则");
                            return;
                        }
                        if (mContext instanceof ZWBridgeActivity) {
                            ((ZWBridgeActivity) mContext).startPoliceAuth(name, idCard, callback);
                        }

                        break;
                    case 1:
                        String ticketId = params.getString("ticketId");
                        // A missing ticketId already throws from getString and lands in the
                        // parameter-error branch; this check catches a value that is present but
                        // empty.
                        if (ticketId.isEmpty()) {
                            callback.onFailure("ticketId参数不能为空");
                            return;
                        }
                        if (mContext instanceof ZWBridgeActivity) {
                            ((ZWBridgeActivity) mContext).doPoliceAuth(ticketId, callback);
                        }
                        break;
                    default:
                        callback.onFailure("参数错误");
                        break;

                }
            } catch (JSONException e) {
                // Malformed JSON, a missing params object, or a missing certNo, certName or
                // ticketId all end here.
                callback.onFailure("参数错误");
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailure();
            }
        } else {
            callback.onFailure("尚未登录");
        }

    }

    /**
     * Chooses one of three inputs, checked in this order. A non-empty ticketId wins and skips
     * validation of name and number. Otherwise, when both certNo and certName are given, they are
     * validated with the name first. Otherwise, when both are empty, the stored identity is used.
     * Exactly one of the two given without a ticket is rejected: certNo "" with certName "X" and
     * no ticketId fails with the parameter error.
     */
    public void realAuthentication(String data, IJSCallback callback) {
        if (!AccountUtil.getTokenOrEmpty().isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject params = jsonObject.getJSONObject("params");
                params.optString("appId", "");
                String idCard = params.optString("certNo", "");
                String name = params.optString("certName", "");
                String extraData = params.optString("extraData", "");
                // Defaults to null rather than "" so the private overload passes null on when no
                // ticket is sent; TextUtils.isEmpty treats both as absent.
                String ticketId = params.optString("ticketId", null);
                boolean checkFromTicket = !TextUtils.isEmpty(ticketId);
                boolean checkFromIdNameInput = !idCard.isEmpty() && !name.isEmpty();
                boolean checkFromSharedPreferences = idCard.isEmpty() && name.isEmpty();

                if (checkFromTicket) {
                    realAuthentication(idCard, name, extraData, ticketId, callback);
                } else if (checkFromIdNameInput) {
                    if (!AccountUtil.validateIDName(name)) {
                        callback.onFailure("身份证姓名格式不符合规则");
                    } else if (!AccountUtil.validateIDNumber(idCard)) {
                        callback.onFailure("身份证号码格式不符合规则");
                    } else {
                        realAuthentication(idCard, name, extraData, ticketId, callback);
                    }

                } else if (checkFromSharedPreferences) {
                    realAuthentication(idCard, name, extraData, ticketId, callback);
                } else {
                    callback.onFailure("参数错误");
                }
            } catch (Exception e) {
                // Any failure here, including JSON errors, is reported without a message.
                callback.onFailure();
            }
        } else {
            callback.onFailure("尚未登录");
        }
    }

    /**
     * Fills an empty certNo or certName from the stored identity, then requests biz data from
     * UserRepo with the token, the resolved values, ZmCertHelper meta info and the ticket. The
     * mode flag is computed from the arguments as passed, not from the resolved values: it is 2
     * only when both were given, otherwise 1. So a ticket call with empty fields sends the stored
     * values with flag 1. On success, the host activity starts verification with the returned biz
     * number, URL and ticket.
     */
    private void realAuthentication(String idCard, String name, String extraData, @Nullable String ticketId, IJSCallback h5Callback) {
        final String number;
        final String username;
        if (idCard.isEmpty()) {
            number = SharedPreferencesUtil.getString("original_id_num", "");
        } else {
            number = idCard;
        }
        if (name.isEmpty()) {
            username = SharedPreferencesUtil.getString("original_name", "");
        } else {
            username = name;
        }

        UserRepo.getInstance().getZmRealAuthBizData(new InitZmRealAuthenticationBody(
                AccountUtil.getTokenOrEmpty(), username, number,
                ZmCertHelper.getMetaInfo(mContext), ticketId, (!idCard.isEmpty() && !name.isEmpty()) ? 2 : 1, extraData))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<ZmCertBizDataH5Bean>() {

                    // Runs on the main thread because of observeOn, so it can call into the
                    // activity directly.
                    @Override
                    public void onSuccess(ZmCertBizDataH5Bean value) {
                        if (mContext instanceof ZWBridgeActivity) {
                            ((ZWBridgeActivity) mContext).startRealAuthentication(value.getBizNo(), value.getUrl(), value.getTicketId(), username, number, h5Callback);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error detail goes only to the log; the page receives a fixed retry
                        // message.
                        LogUtil.e("认证失败", e);
                        h5Callback.onFailure("认证失败，请重试");
                    }
                });

    }

    /**
     * Shows a password dialog and returns before the user answers. The positive button sends
     * {"password": text} to the page; the negative button fails with a cancel message. Any earlier
     * dialog still showing is dismissed first.
     */
    public void getNetVoucherPwd(String data, IJSCallback callback) {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = NetVoucherPwdDialog.create(mContext, new NetVoucherPwdDialog.OnDialogCallback() {
                @Override
                public void onPositiveButtonClick(@NotNull String result) {
                    HashMap<String, String> pwd = new HashMap<>();
                    pwd.put("password", result);
                    callback.onSuccess(pwd);
                    mDialog.dismiss();
                }

                @Override
                public void onNegativeButtonClick() {
                    callback.onFailure("已取消");
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    /**
     * Requires a token and a params.bizNo string, then lets the host ZWBridgeActivity run the
     * check and answer the page. JSON errors give the parameter-error message; anything else fails
     * without a message.
     */
    public void netVoucherAuth(String data, IJSCallback callback) {
        if (!AccountUtil.getTokenOrEmpty().isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject params = jsonObject.getJSONObject("params");
                String bizNo = params.getString("bizNo");
                if (mContext instanceof ZWBridgeActivity) {
                    ((ZWBridgeActivity) mContext).startNetVoucherAuth(bizNo, callback);
                }
            } catch (JSONException e) {
                callback.onFailure("参数错误");
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailure();
            }
        } else {
            callback.onFailure("尚未登录");
        }
    }

    public void icinfoCert(String data, IJSCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            String apiName = params.getString("methodName");
            String apiParams = params.getString("params");
            // Forwards params.methodName and the string value of params.params to LegalCertHelper.
            // Its asynchronous result goes to the page unchanged, and a null result is reported as
            // an initialization failure.
            LegalCertHelper.processData(mContext, apiName, apiParams, result -> {
                if (result != null)
                {
                    callback.onSuccess(result);
                }
                else
                {
                    callback.onFailure("初始化失败");
                }
                return null;
            });
        } catch (JSONException e) {
            callback.onFailure("参数错误");
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    /**
     * The Disposable returned by subscribe is not kept; the CheckResult suppression covers that.
     * The page receives {"base64": result} from doOnSuccess, so the success consumer in subscribe
     * does nothing. Request errors are turned into text by ExceptionResolver.msgFor. No token
     * check is made here.
     */
    @SuppressLint("CheckResult")
    public void queryFaceImage(String data, IJSCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            String ticketId = params.getString("ticketId");
            UserRepo.getInstance().queryFaceImage(ticketId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(result -> {
                        HashMap<String, String> result2h5 = new HashMap<>();
                        result2h5.put("base64", result);
                        callback.onSuccess(result2h5);
                    })
                    .subscribe(s -> {
                    }, throwable -> {
                        String msg = ExceptionResolver.msgFor(throwable);
                        callback.onFailure(msg);
                    });
        } catch (JSONException e) {
            callback.onFailure("参数错误");
        } catch (Exception e) {
            // Non-JSON errors thrown before the request is subscribed get a generic unknown-error
            // message; failures of the request itself go through the error consumer instead.
            callback.onFailure("未知错误");
        }
    }
}
