/*
 * Bridges a fixed set of legacy H5 mini-program actions to native features: auth codes, Zhima
 * real-name verification, closing the page, opening links, reporting the user type, login and
 * proxied HTTP calls. onPrepare registers the action names with the event filter and registers
 * this plugin with the activity-result manager. interceptEvent then routes each matching action to
 * a handler, which answers the page through its H5BridgeContext. Login spans another activity:
 * login stores the bridge context in the shared static map under "login", and onGetResult later
 * reads it back to reply. onRelease undoes the result-manager registration.
 */
package com.ali.zw.foundation.miniapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.helper.BadTokenException;
import com.ali.zw.biz.common.Settings;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.model.InitZmRealAuthenticationBody;
import com.ali.zw.biz.rxdatasource.model.ZmCertifyResultBody;
import com.ali.zw.biz.rxdatasource.module.user.UserRepo;
import com.ali.zw.foundation.network.NetworkUtil;
import com.ali.zw.foundation.network.service.PortalService;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.activity.H5ActivityResultManager;
import com.alipay.mobile.nebula.activity.OnH5ActivityResult;
import com.midanor.alibabalib.ZmCertHelper;
import com.midanor.dtdataengine.bean.CommonInfo;
import com.mpaas.AlipayH5AppPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 兼容老小程序H5中的旧的APi
 */
@SuppressLint("CheckResult")
public class DeprecatedPlugin extends H5SimplePlugin implements OnH5ActivityResult {
    /**
     * Action names are matched case-insensitively in interceptEvent, and MiniAppManager lists the
     * same strings when it registers this plugin.
     */
    public static final String API_GET_AUTH_CODE = "getAuthCode";
    public static final String API_ZHIMA_AUTH = "startZMVerify";
    public static final String API_CLOSE = "closeProgram";
    public static final String API_START_APP = "startApp";
    public static final String API_GET_USER_TYPE = "getUserType";
    public static final String API_PERSON_LOGIN = "personLogin";
    public static final String API_LEGAL_LOGIN = "legalLogin";
    public static final String API_ZW_HTTP_REQUEST = "zwHttpRequest";
    /**
     * Static, so every plugin instance shares it. Only the "login" key is used, and each login
     * call overwrites the previous context, so only the most recent pending login receives a
     * reply.
     */
    static final HashMap<String, H5BridgeContext> h5BridgeContextHashMap = new HashMap<>();

    /**
     * Created lazily on the first auth-code request and reused for later ones.
     */
    private AlipayH5AppPresenter mPresenter;

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        filter.addAction(API_GET_AUTH_CODE);
        filter.addAction(API_ZHIMA_AUTH);
        filter.addAction(API_CLOSE);
        filter.addAction(API_START_APP);
        filter.addAction(API_PERSON_LOGIN);
        filter.addAction(API_LEGAL_LOGIN);
        filter.addAction(API_GET_USER_TYPE);
        filter.addAction(API_ZW_HTTP_REQUEST);

        // Registering here lets onGetResult receive the login activity's result; it is paired with
        // the removal in onRelease.
        H5ActivityResultManager.getInstance().put(this);
    }

    @Override
    public void onRelease() {
        // Mirrors the put in onPrepare so the manager no longer holds this plugin after release.
        H5ActivityResultManager.getInstance().remove(this);
        super.onRelease();
    }

    /**
     * Returns true for every action this plugin handles, even when the handler replies later or
     * sends no reply at all; unrecognized actions fall through to the superclass.
     */
    @Override
    public boolean interceptEvent(H5Event event, final H5BridgeContext context) {
        if (API_GET_AUTH_CODE.equalsIgnoreCase(event.getAction())) {
            // The appId is read from the page's own params rather than from the event arguments,
            // unlike the other actions.
            String appId = event.getH5page().getParams().getString("appId");
            sendAuthCode(event, context, appId);
        } else if (API_ZHIMA_AUTH.equalsIgnoreCase(event.getAction())) {
            String ticketId = event.getParam().getString("ticketId");
            startZhiMa(event, context, ticketId);
        } else if (API_CLOSE.equalsIgnoreCase(event.getAction())) {
            // closeProgram finishes the hosting activity without sending any bridge result.
            event.getActivity().finish();
        } else if (API_START_APP.equalsIgnoreCase(event.getAction())) {
            //Todo 如果不是以zvfw开头，有可能是跳转到不完整的URL
            try {
                // Expects {"param": {"url": ...}}. A missing level or a null url silently does
                // nothing, and a JSONException is only printed, so the page never gets a reply
                // either way.
                JSONObject params = event.getParam();

                if (params != null) {
                    JSONObject jsonObject = params.getJSONObject("param");
                    if (jsonObject != null) {
                        String url = jsonObject.getString("url");
                        if (url != null) {
                            if (url.startsWith("zwfw://")) {
                                Intent urlIntent = new Intent(Intent.ACTION_VIEW);
                                urlIntent.setData(Uri.parse(url));
                                event.getActivity().startActivity(urlIntent);
                            } else {
                                OpenH5Util.openH5(event.getActivity(), url);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (API_GET_USER_TYPE.equalsIgnoreCase(event.getAction())) {
            getUserType(event, context);
        } else if (API_PERSON_LOGIN.equalsIgnoreCase(event.getAction())) {
            // Personal and legal logins differ only in the userType extra passed to LoginActivity.
            login(event, context, USER_TYPE_PUSER);
        } else if (API_LEGAL_LOGIN.equalsIgnoreCase(event.getAction())) {
            login(event, context, USER_TYPE_UUSER);
        } else if (API_ZW_HTTP_REQUEST.equalsIgnoreCase(event.getAction())) {
            httpRequest(event, context);
        } else {
            return super.interceptEvent(event, context);
        }
        return true;
    }

    private void sendAuthCode(H5Event event, final H5BridgeContext context, String appId) {
        if (mPresenter == null) {
            mPresenter = new AlipayH5AppPresenter(UserRepo.getInstance());
        }
        mPresenter.getAuthCode(appId)
                .subscribe(authCode -> {
                    JSONObject authCodeJson = new JSONObject();
                    authCodeJson.put("authCode", authCode);
                    context.sendBridgeResult(authCodeJson);
                }, throwable -> {
                    // A bad-token failure is handed to ExceptionResolver with the activity and no
                    // bridge reply is sent; any other error reports UNKNOWN_ERROR to the page.
                    if (throwable instanceof BadTokenException) {
                        ExceptionResolver.resolveBadToken(event.getActivity(), (BadTokenException) throwable);
                    } else {
                        context.sendError(event, H5Event.Error.UNKNOWN_ERROR);
                    }
                });
    }

    /**
     * Sent as the userType extra to LoginActivity: 1 for personLogin, 2 for legalLogin.
     */
    static final int USER_TYPE_PUSER = 1;
    static final int USER_TYPE_UUSER = 2;

    private void startZhiMa(H5Event h5Event, final H5BridgeContext context, @Nullable String ticketId) {
        // Name and ID number come from shared preferences and default to empty strings. They are
        // sent to initialise the verification and reused later in notifyZmResult.
        String cardNo = SharedPreferencesUtil.getString("original_id_num", "");
        String name = SharedPreferencesUtil.getString("original_name", "");
        UserRepo.getInstance()
                .getZmRealAuthBizData(new InitZmRealAuthenticationBody(AccountUtil.getTokenOrEmpty(), name, cardNo, ZmCertHelper.getMetaInfo(h5Event.getActivity()), ticketId, 1, ""))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> ZmCertHelper.launch(h5Event.getActivity(), value.getUrl(), value.getBizNo(), (isCancel, isPassed, errorMsg) -> {
                    // Cancel, failure and init error all answer with an empty ticketId, so the
                    // page tells those cases apart from success only by that field.
                    if (isCancel) {
                        JSONObject jo = new JSONObject();
                        jo.put("ticketId", "");
                        context.sendBridgeResult(jo);
                    } else if (isPassed) {
                        // A passed verification is not reported to the page yet; notifyZmResult
                        // first informs the server and replies only after that call finishes.
                        notifyZmResult(value.getBizNo(), name, cardNo, value.getTicketId(), context);
                    } else {
                        LogUtil.d("芝麻认证失败: " + errorMsg);
                        JSONObject jo = new JSONObject();
                        jo.put("ticketId", "");
                        context.sendBridgeResult(jo);
                    }
                }), e -> {
                    // A failure to obtain the verification URL also yields an empty ticketId
                    // rather than a bridge error.
                    JSONObject jo = new JSONObject();
                    jo.put("ticketId", "");
                    context.sendBridgeResult(jo);
                });
    }

    /**
     * On completion the page receives the ticketId from the init response together with the bizNo;
     * on error it receives an empty ticketId, the same as a cancelled verification.
     */
    private void notifyZmResult(final String bizNo, String name, String idNum, final String ticketId, final H5BridgeContext context) {
        UserRepo.getInstance()
                .notifyZmResult(new ZmCertifyResultBody(
                        AccountUtil.getTokenOrEmpty(),
                        bizNo, ticketId, name, idNum
                ))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    JSONObject jo = new JSONObject();
                    jo.put("ticketId", ticketId);
                    jo.put("bizNo", bizNo);
                    LogUtil.i("json = " + jo.toJSONString());
                    context.sendBridgeResult(jo);

                }, e -> {
                    LogUtil.e("认证失败", e);
                    JSONObject jo = new JSONObject();
                    jo.put("ticketId", "");
                    context.sendBridgeResult(jo);
                });
    }

    /**
     * 登录
     */
    public void login(H5Event event, H5BridgeContext h5BridgeContext, Integer userType) {
        Activity activity = event.getActivity();
        Intent intent = LoginActivity.intentFor(activity);
        intent.putExtra("instantlyLogout", false);
        intent.putExtra("userType", userType);
        // The context must be stored before launching, because the reply is sent from onGetResult
        // once LoginActivity returns with request code WEB_NEED_LOGIN.
        h5BridgeContextHashMap.put("login", h5BridgeContext);
        activity.startActivityForResult(intent, Settings.WEB_NEED_LOGIN);
    }

    /**
     * 获取登录用户账户的类型
     */
    public void getUserType(H5Event event, H5BridgeContext h5BridgeContext) {
        JSONObject json = new JSONObject();
        // Maps account type 1 to "1", 2 to "2" and 4 to "0". Any other value sends a NONE error
        // and returns early, so the "-1" written into the JSON never reaches the page.
        switch (AccountHelper.accountType) {
            case 2:
                json.put("userType", "2");
                break;
            case 1:
                json.put("userType", "1");
                break;
            case 4:
                json.put("userType", "0");
                break;
            default:
                json.put("userType", "-1");
                h5BridgeContext.sendError(event, H5Event.Error.NONE);
                return;
        }
        h5BridgeContext.sendBridgeResult(json);

    }

    /**
     * 网络请求
     */
    public void httpRequest(H5Event event, H5BridgeContext h5BridgeContext) {
        // The data parameter arrives as a JSON string and its values are flattened to strings; for
        // example "{\"a\":1}" becomes a → "1". If parsing yields null, the map stays empty.
        final JSONObject params = event.getParam();
        String url = params.getString("url");
        String mothod = params.getString("method");
        String dataStr = params.getString("data");
        final Map<String, String> data = new HashMap<>();
        JSONObject dataJson = JSONObject.parseObject(dataStr);
        if (dataJson != null) {
            Set<String> keys = dataJson.keySet();
            for (String key : keys) {
                data.put(key, dataJson.getString(key));
            }
        }

        final Map<String, String> headers = new HashMap<>();
        // Headers are read as a nested JSON object, unlike data, which is parsed from a string.
        JSONObject headersJson = params.getJSONObject("headers");
        if (headersJson != null) {
            Set<String> keys = headersJson.keySet();
            for (String key : keys) {
                headers.put(key, headersJson.getString(key));
            }
        }

        final H5BridgeContext bridgeContext = h5BridgeContext;
        // The URL is transformed first, then split into a base URL, used to build the Retrofit
        // service, and the remaining URL passed to each request, so the transform must run before
        // both splits.
        url = NetworkUtil.transformUrl(url);
        String baseurl = NetworkUtil.targetBaseUrl(url);
        url = NetworkUtil.targetUrl(url);
        final String finalUrl = url;
        final JSONObject result = new JSONObject();
        PortalService service = NetworkUtil.getHttpApi(PortalService.class, baseurl);

        // The method is matched case-insensitively. A null method or anything other than GET or
        // POST answers UNKNOWN_ERROR without making a network call.
        switch (mothod == null ? "" : mothod.toUpperCase()) {
            case "POST":
                service.requestPost(finalUrl, headers, data)
                        .enqueue(new Callback<CommonInfo>() {
                            @Override
                            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                                // Business success and business failure are both sent with status
                                // 200; a failure is signalled only by data holding errorDetail. A
                                // null response or body gives UNKNOWN_ERROR instead.
                                if (response != null && response.body() != null) {
                                    if (response.body().isSuccess()) {
                                        result.put("data", response.body());
                                        result.put("status", 200);
                                        bridgeContext.sendBridgeResult(result);
                                    } else {
                                        JSONObject dataResult = new JSONObject();
                                        dataResult.put("errorDetail", response.body().getErrorDetail());
                                        result.put("data", dataResult);
                                        result.put("status", 200);
                                        bridgeContext.sendBridgeResult(result);
                                    }
                                } else {
                                    bridgeContext.sendError(event, H5Event.Error.UNKNOWN_ERROR);
                                }
                            }

                            @Override
                            public void onFailure(Call<CommonInfo> call, Throwable t) {
                                // A transport failure also reports status 200, with the
                                // throwable's message as errorDetail.
                                JSONObject dataResult = new JSONObject();
                                dataResult.put("errorDetail", t.getMessage());
                                result.put("data", dataResult);
                                result.put("status", 200);
                                bridgeContext.sendBridgeResult(result);
                            }
                        });
                break;
            case "GET":
                // The GET branch builds its replies exactly as the POST branch does.
                service.requestGet(finalUrl, headers, data)
                        .enqueue(new Callback<CommonInfo>() {
                            @Override
                            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                                if (response != null && response.body() != null) {
                                    if (response.body().isSuccess()) {
                                        result.put("data", response.body());
                                        result.put("status", 200);
                                        bridgeContext.sendBridgeResult(result);
                                    } else {
                                        JSONObject dataResult = new JSONObject();
                                        dataResult.put("errorDetail", response.body().getErrorDetail());
                                        result.put("data", dataResult);
                                        result.put("status", 200);
                                        bridgeContext.sendBridgeResult(result);
                                    }
                                } else {
                                    bridgeContext.sendError(event, H5Event.Error.UNKNOWN_ERROR);
                                }
                            }

                            @Override
                            public void onFailure(Call<CommonInfo> call, Throwable t) {
                                JSONObject dataResult = new JSONObject();
                                dataResult.put("errorDetail", t.getMessage());
                                result.put("data", dataResult);
                                result.put("status", 200);
                                bridgeContext.sendBridgeResult(result);
                            }
                        });
                break;
            default:
                bridgeContext.sendError(event, H5Event.Error.UNKNOWN_ERROR);
                break;
        }
    }


    @Override
    public void onGetResult(int requestCode, int resultCode, Intent intent) {
        // Only WEB_NEED_LOGIN is handled; results for any other request code are ignored.
        switch (requestCode) {
            case Settings.WEB_NEED_LOGIN:
                H5BridgeContext h5Context = h5BridgeContextHashMap.get("login");
                // Login success is judged by whether AccountHelper.accessToken is non-empty when
                // the login activity returns, and resultCode is not consulted.
                if (!TextUtils.isEmpty(AccountHelper.accessToken)) {
                    h5Context.sendSuccess();
                } else {
                    h5Context.sendError(-1, "登录失败");
                }
                break;
        }
    }

}
