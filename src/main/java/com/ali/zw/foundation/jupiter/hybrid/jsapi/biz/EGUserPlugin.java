/*
 * Bridges commands from a web page's JavaScript to native login, user-profile and
 * identity-verification flows. execute matches the command string to a handler. Each handler reads
 * fields from the JSON param and answers through the IJSCallback, either at once or later from an
 * Rx subscription, an SDK callback or onActivityResult. The login and net-voucher flows leave the
 * page through startActivityForResult, so they keep the callback in mJSCallback for
 * onActivityResult to answer by request code. The liveness presenter is created lazily and shared
 * by the police and net-voucher flows, and each flow cancels its previous Disposable before it
 * subscribes again.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.biz;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import cn.com.norronix.zjessc.ZjEsscSDK;
import cn.com.norronix.zjessc.callback.SdkCallBack;
import cn.com.norronix.zjessc.tools.ZjBiap;
import cn.com.norronix.zjessc.tools.ZjEsscException;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.helper.ApiException;
import com.ali.zw.biz.phsdk.Config;
import com.ali.zw.biz.phsdk.PHSDK;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.model.InitZmRealAuthenticationBody;
import com.ali.zw.biz.rxdatasource.model.NetVoucherResultBean;
import com.ali.zw.biz.rxdatasource.model.ZmCertBizDataH5Bean;
import com.ali.zw.biz.rxdatasource.model.ZmCertifyResultBody;
import com.ali.zw.biz.rxdatasource.module.service.ServiceRepo;
import com.ali.zw.biz.rxdatasource.module.user.UserRepo;
import com.ali.zw.foundation.jupiter.JupiterHelper;
import com.ali.zw.foundation.jupiter.tools.JsonTools;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.jupiter.message.LoadUrlEvent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.IJSContext;
import com.alibaba.gov.external.cert.LegalCertHelper;
import com.midanor.alibabalib.ZmCertHelper;
import com.midanor.zhengwuwang.base.WhiteListData;
import com.midanor.zhengwuwang.ddhybridengine.controller.SelectWhiteListPresenter;
import com.midanor.zhengwuwang.ddhybridengine.controller.SilentLivenessPresenter;
import com.midanor.zjzwfw.feature.jsapi.component.netVocher.NetVoucherPwdDialog;
import com.midanor.zjzwfw.feature.jsapi.component.netVocher.NetVoucherPwdInputActivity;
import com.sensetime.liveness.auth.PoliceAuthManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ph.a.SafeCallHandler;
import ph.d.ResultHandle;

/**
 * Many handlers cast the inherited context to Activity or FragmentActivity, so any command that
 * opens a screen or an SDK UI needs the plugin to be bound to an activity.
 */
public class EGUserPlugin extends ApiPlugin {

    private static final String TAG = "EGUserPlugin";
    /**
     * Request code used by login. On RESULT_OK, onActivityResult answers the stored callback with
     * the current token; any other result code gets failure code 1.
     */
    public static final int REQUEST_CODE_TRY_LOGIN = 10001;
    /**
     * Request code used when getUserInfo finds no access token. Whatever the result code,
     * onActivityResult reloads the current page URL so the page sees the new login state.
     */
    public static final int REQUEST_CODE_NEED_REFRESH = 10002;
    /**
     * Request code for the password-input screen that follows the liveness check in
     * startNetVoucherAuth.
     */
    private static final int REQUEST_CODE_NET_VOUCHER_AUTH_STEP_1 = 10003;
    /**
     * Callback of the most recent login or net-voucher request. A later request overwrites it, so
     * a result that comes back through onActivityResult is delivered only to the latest caller.
     */
    IJSCallback mJSCallback;
    /**
     * Created on first use by startNetVoucherAuth, startPoliceAuth or doPoliceAuth and then
     * reused. After prepareNetVoucherAuth completes, it holds the net-voucher ticket id.
     */
    SilentLivenessPresenter mSilentLivenessPresenter;
    /**
     * Set in updateContext. isInWhiteList uses it to refresh the remote white list, so
     * updateContext must run before getUserInfo can reach that refresh.
     */
    private SelectWhiteListPresenter mSelectWhiteListPresenter;
    /**
     * Holds the police flow's prepareAuth subscription, which doPoliceAuth later replaces with its
     * upload subscription. It is disposed before each reassignment so only one is live.
     */
    private Disposable mSilentLivenessDisposable;
    private Disposable mWhiteListDisposable;
    /**
     * Subscription of the current net-voucher preparation, disposed when a new net-voucher request
     * starts.
     */
    private Disposable mNetVoucherDisposable;
    /**
     * Keeps the bizNo for the liveness callback, which runs later and builds the password-input
     * intent from this field.
     */
    String mNetVoucherBizNo;
    /**
     * The password dialog currently on screen. getNetVoucherPwd dismisses a visible one before
     * creating the next, so at most one is shown.
     */
    private AlertDialog mDialog;

    @Override
    public void updateContext(Context ctx, IJSContext h5Context) {
        super.updateContext(ctx, h5Context);
        mSelectWhiteListPresenter = new SelectWhiteListPresenter(ServiceRepo.getInstance());
    }

    @Override
    public boolean execute(String cmd, JSONObject param, IJSCallback callback) {
        if ("login".equals(cmd)) {
            login(param, callback);
            return true;
        } else if ("getUserType".equals(cmd)) {
            getUserType(param, callback);
            return true;
        } else if ("getUserInfo".equals(cmd)) {
            getUserInfo(param, callback);
            return true;
        } else if ("zmCertification".equals(cmd)) {
            zmCertification(param, callback);
            return true;
        } else if ("policeRealAuthentication".equals(cmd)) {
            policeRealAuthentication(param, callback);
            return true;
        } else if ("realAuthentication".equals(cmd)) {
            realAuthentication(param, callback);
            return true;
        } else if ("getNetVoucherPwd".equals(cmd)) {
            getNetVoucherPwd(param, callback);
            return true;
        } else if ("netVoucherAuth".equals(cmd)) {
            netVoucherAuth(param, callback);
            return true;
        } else if ("icinfoCert".equals(cmd)) {
            icinfoCert(param, callback);
            return true;
        } else if ("queryFaceImage".equals(cmd)) {
            queryFaceImage(param, callback);
            return true;
        } else if ("phsdk".equals(cmd)) {
            phsdk(param, callback);
            return true;
        } else if ("esscsdkCheckPassword".equals(cmd)) {
            esscsdkCheckPassword(param, callback);
            return true;
        }
        return false;
    }

    /**
     * Starts the certificate SDK with idCard, name and sign from the page, and uses the
     * password-validation mode from ZjBiap.
     */
    private void esscsdkCheckPassword(JSONObject param, IJSCallback callback) {

        String idcard = param.getString("idCard");
        String name = param.getString("name");
        String path = param.getString("path");
        String sign = param.getString("sign");
        // Requires the context to be an Activity, because the SDK is started with it directly.
        ZjEsscSDK.startSdk((Activity) mContext, idcard, name, ZjBiap.getInstance().getPwdValidate(), sign, new SdkCallBack() {
            @Override
            public void onResult(String result) {
                // The SDK result string is passed on as parsed JSON. If parsing fails, the
                // exception message goes to onFailure instead.
                try {
                    JSONObject resultObject = JSON.parseObject(result);
                    callback.onSuccess(resultObject);
                } catch (Exception e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onError(String errorInfo, ZjEsscException ex) {
                // The error message of the SDK exception, not errorInfo, is what reaches the page.
                Log.e(TAG, Log.getStackTraceString(ex));
                callback.onFailure(ex.getMessage());
            }

            @Override
            public void onLoading(boolean isLoading) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TRY_LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    JSONObject result = new JSONObject();
                    // The token is read again after the login screen returns RESULT_OK, so it
                    // reflects the account that has just signed in.
                    result.put("token", AccountUtil.getTokenOrEmpty());
                    mJSCallback.onSuccess(result);
                } else {
                    mJSCallback.onFailure(1, "登录失败了");
                }
                break;
            case REQUEST_CODE_NEED_REFRESH:
                // Posts a reload of the page's current URL for JupiterHelper.mCurrentPage.
                EventBus.getDefault().post(new LoadUrlEvent(JupiterHelper.mCurrentPage, mH5Context.getUrl()));
                break;
            case REQUEST_CODE_NET_VOUCHER_AUTH_STEP_1:
                // Only RESULT_CANCELED and RESULT_OK are answered. For RESULT_OK, a resultInfo
                // parcel wins over errorMsg, and a result with neither extra becomes an
                // unknown-error failure.
                if (resultCode == Activity.RESULT_CANCELED) {
                    mJSCallback.onFailure("认证取消");
                } else if (resultCode == Activity.RESULT_OK) {
                    NetVoucherResultBean result = data.getParcelableExtra("resultInfo");
                    String errorMsg = data.getStringExtra("errorMsg");
                    if (result != null) {
                        mJSCallback.onSuccess();
                    } else if (errorMsg != null) {
                        mJSCallback.onFailure(errorMsg);
                    } else {
                        LogUtil.wtf("没有返回结果");
                        mJSCallback.onFailure("未知错误");
                    }
                }
                break;
        }
    }

    /**
     * @param param {"cmd": "login"}
     */
    public void login(JSONObject param, IJSCallback callback) {
        mJSCallback = callback;
        if (AccountUtil.getTokenOrEmpty().isEmpty()) {
            if (mContext instanceof Activity) {
                startLoginForResult(REQUEST_CODE_TRY_LOGIN);
            }
        } else {
            // An existing token is reported as failure code 1 rather than as success.
            callback.onFailure(1, "已经登录了");
        }
    }

    /**
     * @param param {
     *              "cmd": "realAuthentication",
     *              "params": {
     *              "certNo": "xxx",
     *              "certName": "xxx"
     *              "extraData": "xxx"
     *              }
     *              }
     */
    public void realAuthentication(JSONObject param, IJSCallback callback) {
        if (AccountUtil.getTokenOrEmpty().isEmpty()) {
            callback.onFailure("尚未登录");
            return;
        }
        try {
            String appId = JsonTools.getStringValue(param, "appId");
            String certNo = JsonTools.getStringValue(param, "certNo");
            String certName = JsonTools.getStringValue(param, "certName");
            String extraData = JsonTools.getStringValue(param, "extraData");
            String ticketId = JsonTools.getStringValue(param, "ticketId");

            // The ticket check comes first, so a page sending a ticketId together with a
            // half-filled cert still proceeds without validation.
            boolean hasTicket = !TextUtils.isEmpty(ticketId);
            boolean hasCert = !certNo.isEmpty() && !certName.isEmpty();
            boolean isNoCert = certNo.isEmpty() && certName.isEmpty();

            if (hasTicket) {
                realAuthentication(certNo, certName, extraData, ticketId, callback);
                return;
            } else if (hasCert) {
                // Name and number are validated locally before any network request is made.
                if (!AccountUtil.validateIDName(certName)) {
                    callback.onFailure("身份证姓名格式不符合规则");
                    return;
                }
                if (!AccountUtil.validateIDNumber(certNo)) {
                    callback.onFailure("身份证姓名格式不符合规则");
                    return;
                }
                realAuthentication(certNo, certName, extraData, ticketId, callback);
                return;
            } else if (isNoCert) {
                // Both fields are empty here. The private overload replaces them with the stored
                // original_id_num and original_name.
                realAuthentication(certNo, certName, extraData, ticketId, callback);
                return;
            } else {
                callback.onFailure("参数错误");
            }
        } catch (Exception e) {
            // Any exception, including one thrown while reading parameters, is reported with its
            // own message.
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * @param param {"cmd": "getNetVoucherPwd"}
     */
    public void getNetVoucherPwd(JSONObject param, IJSCallback callback) {
        try {
            // A dialog still on screen from an earlier call is dismissed before the new one
            // replaces the field.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = NetVoucherPwdDialog.create(mContext, new NetVoucherPwdDialog.OnDialogCallback() {
                @Override
                public void onPositiveButtonClick(@NotNull String password) {
                    JSONObject json = new JSONObject();
                    json.put("password", password);
                    callback.onSuccess(json);
                    // The dialog is dismissed after the callback has been answered.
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
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * @param param {"cmd": "netVoucherAuth", "params": {"bizNo": "1234567"}}
     */
    public void netVoucherAuth(JSONObject param, IJSCallback callback) {
        mJSCallback = callback;
        if (AccountUtil.getTokenOrEmpty().isEmpty()) {
            callback.onFailure("尚未登录");
            return;
        }
        try {
            String bizNo = param.getString("bizNo");
            startNetVoucherAuth(bizNo, callback);
        } catch (JSONException e) {
            mJSCallback.onFailure("参数错误");
        } catch (Exception e) {
            e.printStackTrace();
            mJSCallback.onFailure(e.getMessage());
        }
    }

    /**
     * @param param {
     *              "cmd": "zmCertification",
     *              "params": {"version": "1","serialNum": "xxx"}
     *              }
     */
    public void zmCertification(JSONObject param, IJSCallback callback) {
        try {
            String version = param.getString("version");
            switch (version != null ? version : "") {
                case "1":
                    String serialNum = param.getString("serialNum");
                    // Fetches biz data for serialNum and the device meta info, then launches the
                    // certification UI on the main thread. A pass returns {"bizNo": …}; a cancel
                    // or a fail returns the UI's message.
                    UserRepo.getInstance().getPCFaceAuthBizData(serialNum, ZmCertHelper.getMetaInfo(mContext))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bizData -> {
                                        ZmCertHelper.launch((Activity) mContext, bizData.getUrl(), bizData.getBizno(), (cancelled, passed, message) -> {
                                            if (cancelled) {
                                                callback.onFailure(message);
                                            } else if (passed) {
                                                JSONObject passInfo = new JSONObject();
                                                passInfo.put("bizNo", bizData.getBizno());
                                                callback.onSuccess(passInfo);
                                            } else {
                                                callback.onFailure(message);
                                            }
                                        });
                                    }, exception -> callback.onFailure("认证失败")
                            );
                    break;
                default:
                    callback.onFailure("参数错误");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure("JSON异常");
        }
    }

    /**
     * @param param {"cmd": "policeRealAuthentication", "params": {"type": 0, "certNo": "xxx", "certName": "xxx"}}
     *              or
     *              {"cmd": "policeRealAuthentication", "params": {"type": 1, "ticketId": "xxx"}}
     */
    public void policeRealAuthentication(JSONObject param, IJSCallback callback) {
        if (AccountUtil.getTokenOrEmpty().isEmpty()) {
            callback.onFailure("尚未登录");
            return;
        }
        try {
            int type = param.getIntValue("type");
            switch (type) {
                case 0:
                    String certNo = param.getString("certNo");
                    String certName = param.getString("certName");

                    if (!AccountUtil.validateIDName(certName)) {
                        callback.onFailure("姓名格式不符合规则");
                        return;
                    }
                    if (!AccountUtil.validateIDNumber(certNo)) {
                        callback.onFailure("身份证号码格式不符合规则");
                        return;
                    }

                    startPoliceAuth(certName, certNo, callback);
                    break;
                case 1:
                    String ticketId = param.getString("ticketId");
                    // An empty ticketId is rejected before any liveness UI is shown.
                    if (ticketId.isEmpty()) {
                        callback.onFailure("ticketId参数不能为空");
                        return;
                    }
                    doPoliceAuth(ticketId, callback);
                    break;
                default:
                    callback.onFailure("参数错误");
                    break;
            }
        } catch (JSONException e) {
            // A JSONException, for example a non-numeric type, is reported as a parameter error.
            callback.onFailure("参数错误");
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Opens the login screen for a result under the given request code. onActivityResult decides
     * what happens afterwards from that code.
     */
    private void startLoginForResult(int requestCode) {
        Intent intent = LoginActivity.intentForBackIndex(mContext, "webNeedLogin");
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    /**
     * 获取用户类型
     *
     * @param param {"cmd": "getUserType"}
     */
    public void getUserType(JSONObject param, IJSCallback callback) {
        JSONObject userTypeObject = new JSONObject();

        switch (AccountHelper.accountType) {
            case 4:
                userTypeObject.put("userType", 0);
                break;
            case 1:
                userTypeObject.put("userType", 1);
                break;
            case 2:
                userTypeObject.put("userType", 2);
                break;
            default:
                callback.onFailure(1, "尚未登录");
                return;
        }

        callback.onSuccess(userTypeObject);
    }

    /**
     * 获取用户信息
     *
     * @param param {"cmd": "getUserInfo"}
     */
    public void getUserInfo(JSONObject param, IJSCallback callback) {
        if (isNotLogin()) {
            callback.onFailure(1, "尚未登录");
            return;
        }
        if (!isInWhiteList()) {
            callback.onFailure(1, "无法获取");
            return;
        }
        JSONObject userInfo = new JSONObject();
        try {
            userInfo.put("authlevel", AccountHelper.accountAuthLevel);
            // Legal accounts take loginname and username from different stored keys than other
            // accounts, and they also carry the enterprise fields.
            if (AccountHelper.isLegal()) {
                userInfo.put("appConEntName", SharedPreferencesUtil.getString("appConEntName", ""));
                userInfo.put("loginname", SharedPreferencesUtil.getString("user_account", ""));
                userInfo.put("username", SharedPreferencesUtil.getString("real_name", ""));

                userInfo.put("uniscid", SharedPreferencesUtil.getString("faren_uniscid", ""));
                userInfo.put("appConEntUniCode", SharedPreferencesUtil.getString("appConEntUniCode", ""));

            } else {
                userInfo.put("loginname", SharedPreferencesUtil.getString("orginal_login_name", ""));
                userInfo.put("username", SharedPreferencesUtil.getString("original_name", ""));
            }

            // The stored values are read with "" as the default, so a missing field appears as an
            // empty string rather than being left out.
            userInfo.put("idnum", SharedPreferencesUtil.getString("original_id_num", ""));
            userInfo.put("passport", SharedPreferencesUtil.getString("passport", ""));
            userInfo.put("sex", SharedPreferencesUtil.getString("sex", ""));
            userInfo.put("email", SharedPreferencesUtil.getString("email", ""));
            userInfo.put("driverlicense", SharedPreferencesUtil.getString("driverlicense", ""));
            // mobile and telephone are both filled from the same stored phone key.
            userInfo.put("mobile", SharedPreferencesUtil.getString("original_phone", ""));
            userInfo.put("permitlicense", SharedPreferencesUtil.getString("permitlicense", ""));
            userInfo.put("officerlicense", SharedPreferencesUtil.getString("officerlicense", ""));
            userInfo.put("userid", AccountHelper.userId);
            userInfo.put("telephone", SharedPreferencesUtil.getString("original_phone", ""));
            userInfo.put("headpicture", AccountHelper.avatar);
            userInfo.put("nation", SharedPreferencesUtil.getString("nation", ""));
            callback.onSuccess(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(1, "未知错误");
        }
    }

    /**
     * Requests camera permission without waiting for the answer, then prepares the net-voucher
     * ticket. When that completes, it runs the liveness check and opens the password-input screen
     * for REQUEST_CODE_NET_VOUCHER_AUTH_STEP_1. The last step is answered in onActivityResult.
     */
    public void startNetVoucherAuth(String bizNo, IJSCallback callback) {
        mJSCallback = callback;
        mNetVoucherBizNo = bizNo;
        ActivityCompat.requestPermissions(
                (Activity) mContext,
                new String[]{Manifest.permission.CAMERA},
                100);
        // Cancels a preparation still running from an earlier request, so a late completion cannot
        // launch a second liveness check.
        if (mNetVoucherDisposable != null) {
            mNetVoucherDisposable.dispose();
        }
        if (mSilentLivenessPresenter == null) {
            mSilentLivenessPresenter = new SilentLivenessPresenter(UserRepo.getInstance());
        }
        mNetVoucherDisposable = mSilentLivenessPresenter.prepareNetVoucherAuth()
                .subscribe(
                        () -> {
                            PoliceAuthManager.launch(
                                    (FragmentActivity) mContext,
                                    new PoliceAuthManager.Callback() {
                                        @Override
                                        public void onResult(@NotNull Bitmap bitmap) {
                                            // The ticket id was stored in the presenter by
                                            // prepareNetVoucherAuth. When no ticket id is there,
                                            // the password screen is not opened.
                                            String ticketId = mSilentLivenessPresenter.getNetVoucherTicketId();
                                            if (ticketId != null) {
                                                // The intent carries the bizNo saved in the field,
                                                // the liveness picture converted to a string, and
                                                // the ticket id.
                                                Intent intent = NetVoucherPwdInputActivity.intentFor(mContext, mNetVoucherBizNo, PoliceAuthManager.convertPicToString(bitmap), ticketId);
                                                ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_NET_VOUCHER_AUTH_STEP_1);
                                            }
                                        }

                                        @Override
                                        public void onFail(@NotNull String errorMessage) {
                                            // A liveness failure is answered through mJSCallback,
                                            // the callback of the latest request.
                                            mJSCallback.onFailure(errorMessage);
                                        }
                                    }
                            );
                        },
                        throwable -> {
                            if (throwable instanceof ApiException) {
                                callback.onFailure(throwable.getMessage());
                            } else {
                                callback.onFailure(throwable.getMessage());
                            }
                        }
                );
    }

    /**
     * 实名认证
     */
    private void realAuthentication(String certNo, String certName, String extraData, @Nullable String ticketId, IJSCallback callback) {
        // decided on the values passed in, before falling back to the stored ones
        boolean hasCert = !certNo.isEmpty() && !certName.isEmpty();
        // Empty fields fall back to the stored profile after hasCert has been fixed. When both
        // fields are empty, the body therefore carries 1 while still sending the stored name and
        // number.
        if (certNo.isEmpty()) {
            certNo = SharedPreferencesUtil.getString("original_id_num", "");
        }
        if (certName.isEmpty()) {
            certName = SharedPreferencesUtil.getString("original_name", "");
        }
        // certNo and certName are reassigned above, so they are not effectively final. These final
        // copies let the anonymous observer capture them.
        final String username = certName;
        final String number = certNo;
        InitZmRealAuthenticationBody body = new InitZmRealAuthenticationBody(AccountUtil.getTokenOrEmpty(),
                certName,
                certNo,
                ZmCertHelper.getMetaInfo(mContext),
                ticketId,
                hasCert ? 2 : 1,
                extraData
        );
        // The server answers with bizNo, url and ticketId, which start the certification UI
        // together with the name and number actually sent.
        UserRepo.getInstance().getZmRealAuthBizData(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<ZmCertBizDataH5Bean>() {
                    @Override
                    public void onSuccess(ZmCertBizDataH5Bean bizData) {
                        startRealAuthentication(bizData.getBizNo(), bizData.getUrl(), bizData.getTicketId(), username, number, callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged with their cause, but the page gets only a generic
                        // retry message.
                        LogUtil.e("认证失败", e);
                        callback.onFailure("认证失败，请重试");
                    }
                });
    }

    /**
     * Launches the certification UI. Only a pass goes on to report the result to the server; a
     * cancel and a fail end here with fixed messages.
     */
    public void startRealAuthentication(String bizNo, String url, @NonNull String ticketId, String username, String number, IJSCallback callback) {
        ZmCertHelper.launch((Activity) mContext, url, bizNo, (cancelled, passed, error) -> {
            if (cancelled) {
                callback.onFailure("认证取消");
            } else if (passed) {
                notifyZmResult(bizNo, username, number, ticketId, callback);
            } else {
                LogUtil.d("芝麻认证失败: " + error);
                callback.onFailure("认证失败");
            }
        });
    }

    /**
     * Reports the passed certification to the server with the token, bizNo, ticket, name and
     * number. Only after the server accepts it is the page told {"pass": true, "passId":
     * ticketId}.
     */
    private void notifyZmResult(String bizNo, String username, String number, String ticketId, IJSCallback callback) {
        ZmCertifyResultBody resultBody = new ZmCertifyResultBody(
                AccountUtil.getTokenOrEmpty(),
                bizNo,
                ticketId,
                username,
                number
        );
        UserRepo.getInstance().notifyZmResult(resultBody).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("pass", true);
                        json.put("passId", ticketId);
                        callback.onSuccess(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure("认证失败");
                    }
                }, throwable -> {
                    LogUtil.e("认证失败", throwable);
                    // A rejected report is a failure, even though the certification UI itself
                    // passed.
                    callback.onFailure("认证失败");
                });
    }

    /**
     * Order of steps: create the presenter if needed, cancel the previous flow, ask for camera
     * permission, then let prepareAuth turn the name and number into a ticket id. That ticket id
     * drives the liveness check in doPoliceAuth.
     */
    public void startPoliceAuth(@NonNull String certName, @NonNull String certNumber, IJSCallback callback) {
        if (mSilentLivenessPresenter == null) {
            mSilentLivenessPresenter = new SilentLivenessPresenter(UserRepo.getInstance());
        }
        if (mSilentLivenessDisposable != null) {
            mSilentLivenessDisposable.dispose();
        }
        ActivityCompat.requestPermissions(
                (Activity) mContext,
                new String[]{Manifest.permission.CAMERA},
                100);
        // The liveness step runs in doOnSuccess, so the subscribe success consumer is left empty
        // on purpose. Only errors from prepareAuth reach the error consumer.
        mSilentLivenessDisposable = mSilentLivenessPresenter.prepareAuth(certName, certNumber)
                .doOnSuccess(ticketId -> doPoliceAuth(ticketId, callback))
                .subscribe(ticketId -> {
                }, throwable -> {
                    // Server errors pass their message to the page. Other errors get a generic
                    // message and are logged.
                    if (throwable instanceof ApiException) {
                        callback.onFailure(throwable.getMessage());
                    } else {
                        callback.onFailure("未知错误");
                        LogUtil.i(throwable.getMessage());
                    }
                });
    }

    /**
     * Runs the liveness check. On a captured picture it uploads the picture under ticketId and
     * answers {"ticketId": …} once the upload completes; a liveness failure passes its message on.
     */
    public void doPoliceAuth(@NonNull String ticketId, IJSCallback callback) {
        PoliceAuthManager.launch((FragmentActivity) mContext, new PoliceAuthManager.Callback() {
            @Override
            public void onResult(@NotNull Bitmap bitmap) {
                LogUtil.i("检测到活体，进行下一步认证");
                // The disposable still holds the finished prepareAuth subscription, or an earlier
                // upload. Disposing it first keeps only the new upload live.
                if (mSilentLivenessDisposable != null) {
                    mSilentLivenessDisposable.dispose();
                }
                if (mSilentLivenessPresenter == null) {
                    mSilentLivenessPresenter = new SilentLivenessPresenter(UserRepo.getInstance());
                }
                mSilentLivenessDisposable = mSilentLivenessPresenter.uploadResult(ticketId, bitmap)
                        .subscribe(() -> {
                            JSONObject json = new JSONObject();
                            json.put("ticketId", ticketId);
                            callback.onSuccess(json);
                        }, throwable -> callback.onFailure(throwable.getMessage()));
            }

            @Override
            public void onFail(@NotNull String errorMessage) {
                callback.onFailure(errorMessage);
            }
        });
    }

    /**
    * @param param {
     *              "methodName": $method,
     *              "params": $params
     *              }
    */
    public void icinfoCert(JSONObject param, IJSCallback callback) {
        try {
            String methodName = param.getString("methodName");
            String params = param.getString("params");
            LegalCertHelper.processData((Activity) mContext, methodName, params, new LegalCertHelper.ProcessDataCallback() {
                @Override
                public void onCallback(Map<String, Object> map) {
                    if (map != null) {
                        callback.onSuccess(new JSONObject(map));
                    } else {
                        callback.onFailure("初始化失败");
                    }
                }
            });
        }catch (JSONException e) {
            callback.onFailure("参数错误");
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * queryFaceImage
     *
     * @param param {ticketId: $value}
     */
    @SuppressLint("CheckResult")
    public void queryFaceImage(JSONObject param, IJSCallback callback) {
        try {
            String ticketId = param.getString("ticketId");
            UserRepo.getInstance().queryFaceImage(ticketId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(base64 -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("base64", base64);
                        callback.onSuccess(new JSONObject(map));
                    })
                    .subscribe(
                            base64 -> {
                            },
                            throwable -> {
                                // ExceptionResolver turns the error into the message shown to the
                                // page.
                                callback.onFailure(ExceptionResolver.msgFor(throwable));
                            }
                    );
        } catch (JSONException e) {
            callback.onFailure("参数错误");
        } catch (Exception e) {
            callback.onFailure("未知错误");
        }
    }

    /**
     * phsdk
     * param: extra data merged into the PHSDK app data
     */
    public void phsdk(JSONObject param, IJSCallback callback) {
        try {
            JSONObject tempData = new JSONObject();
            try {
                tempData.put("syscode", Config.syscode);
                tempData.put("authcode", Config.authcode);
                tempData.put("App_id", Config.App_id);
                tempData.put("version", Config.version);
                tempData.put("faceReal", "1");
                tempData.put("isBar", "1");
                tempData.putAll(param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String appData = tempData.toString();
            LogUtil.d("phsdk -> init");
            // The answer is the app data that was sent, parsed back into JSON. The result value
            // given to the init callback is not used.
            PHSDK.getInstance().PHSDKInit(mContext, appData, result -> {
                callback.onSuccess(JSON.parseObject(appData));
            });
        } catch (JSONException e) {
            callback.onFailure("参数错误");
        } catch (Exception e) {
            callback.onFailure("未知错误");
        }
    }

    /**
     * phcontainer
     * param: data handed to the native call handler
     */
    @SuppressWarnings("unused")
    public void phContainer(JSONObject param, IJSCallback callback) {
        try {
            SafeCallHandler mCallHandler = new SafeCallHandler();
            mCallHandler.setResultHandle(new ResultHandle() {
                @Override
                public void closeontainer(String s) {

                }

                @Override
                public void end(String s) {
                    callback.onSuccess(JSON.parseObject(s));
                }
            });
            mCallHandler.callHandlerNative(param.toJSONString());
            callback.onSuccess();
        } catch (JSONException e) {
            callback.onFailure("参数错误");
        } catch (Exception e) {
            callback.onFailure("未知错误");
        }
    }

    /**
     * Checks AccountHelper.accessToken. When it is empty, it also opens the login screen under
     * REQUEST_CODE_NEED_REFRESH, so the page is reloaded after login instead of being answered.
     */
    private boolean isNotLogin() {
        if (TextUtils.isEmpty(AccountHelper.accessToken)) {
            startLoginForResult(REQUEST_CODE_NEED_REFRESH);
            return true;
        }
        return false;
    }

    /**
     * Checks the host of the current page URL against the white list. When the host is absent and
     * the remote list is still empty, it starts a refresh and returns false for this call. A later
     * call can then pass once the refresh has filled the list.
     */
    private boolean isInWhiteList() {
        String host = Uri.parse(mH5Context.getUrl()).getHost();
        if (WhiteListData.checkHostInWhiteList(host)) {
            return true;
        }
        if (WhiteListData.remoteWhiteList.isEmpty()) {
            // Cancels a refresh still running from an earlier call, so at most one white-list
            // request is in flight.
            if (mWhiteListDisposable != null) {
                mWhiteListDisposable.dispose();
            }
            mWhiteListDisposable = mSelectWhiteListPresenter.refreshWhiteList();
        }
        return false;
    }

}
