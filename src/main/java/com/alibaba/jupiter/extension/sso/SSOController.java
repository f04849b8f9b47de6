/*
 * Sends SSO requests through the shared HTTP service and turns each response into callback
 * results. ssoLogin posts the URL, token and matched rule, then maps the reply to a redirect URL
 * or an ISSOCallback error code. fetchSsoConfig loads the rule list and hands the raw JSON
 * envelope to its callback. Both look up the HTTP service on every call and fail at once if it is
 * not registered, and no state is kept between calls.
 */
package com.alibaba.jupiter.extension.sso;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.api.SsoConfigApi;
import com.alibaba.jupiter.extension.sso.api.SsoLoginApi;
import com.alibaba.jupiter.extension.sso.bean.ConfigItem;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SSOController {


    /**
     * 获取sso 登录跳转地址
     *
     * @param url        需要请求的url
     * @param token      所需要认证的登录态
     * @param configItem 匹配到的sso配置
     * @param callback   接口回调
     */
    public void ssoLogin(String url, String token, ConfigItem configItem, ISSOCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService == null) {
            callback.onFail(ISSOCallback.ERROR_CODE_SERVICE_ERROR, "获取网络服务异常!");
            return;
        }

        // Work is subscribed on the IO scheduler and no observeOn is applied, so this code does
        // not move the callbacks to the main thread.
        httpService.execute(new SsoLoginApi(url, configItem, token)).subscribeOn(Schedulers.io())
            .subscribe(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> response) throws Exception {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response.getResult());
                        // Success needs a parsed body, success true and a data object; a missing
                        // success flag unboxes null and throws, which lands in the catch below.
                        if (jsonObject != null && jsonObject.getBoolean("success") &&
                            jsonObject.getJSONObject("data") != null) {
                            // 统一sso接口返回的授权标示
                            if (jsonObject.getJSONObject("data").getBoolean("authFlag")) {
                                // With authFlag true the redirectUrl is passed on, and it may be
                                // null if the field is absent; authFlag false maps to
                                // ERROR_CODE_NOT_AUTH, and a missing authFlag throws into the
                                // catch.
                                String url = jsonObject.getJSONObject("data").getString("redirectUrl");
                                callback.onSuccess(url);
                            } else {
                                // 当authFlag为false时，走SSO授权逻辑
                                callback.onFail(ISSOCallback.ERROR_CODE_NOT_AUTH, "账号校验失败，将走到授权验证逻辑。");
                            }
                        } else {
                            // sso接口错误，通过错误码区分
                            int code = jsonObject.getInteger("resultCode");
                            // This branch also runs when the body failed to parse; a null object
                            // or a missing resultCode throws and the catch reports it as a network
                            // error.
                            String message = jsonObject.getString("errorDetail");
                            // Example: resultCode 3 gives ERROR_CODE_LOGIN_EXPIRED with
                            // errorDetail as the message, while resultCode 7 gives
                            // ERROR_CODE_NETWORK_ERROR with that message.
                            if (code == 3) {//code为3时登陆态过期，需要重新登陆授权
                                callback.onFail(ISSOCallback.ERROR_CODE_LOGIN_EXPIRED, message);
                            } else {
                                callback.onFail(ISSOCallback.ERROR_CODE_NETWORK_ERROR, message);
                            }
                        }

                    } catch (Exception e) {
                        // Any exception here, including one thrown by the caller's onSuccess, is
                        // reported as a network error, so a caller can see onSuccess followed by
                        // onFail.
                        callback.onFail(ISSOCallback.ERROR_CODE_NETWORK_ERROR, "网络错误！");
                        e.printStackTrace();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // 服务失败
                    callback.onFail(ISSOCallback.ERROR_CODE_NETWORK_ERROR, "网络错误！");
                    GLog.e("SSO", throwable.getMessage(), throwable);
                }
            });
    }


    /**
     * 获取对应sso配置
     *
     * @param  configCallback 接口回调
     */
    public void fetchSsoConfig(ISSOConfigCallback configCallback) {
        // Failure is passed as an exception here rather than as an error code.
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService == null) {
            configCallback.onFailure(new RuntimeException("获取网络服务异常！"));
            return;
        }

        httpService.execute(new SsoConfigApi()).subscribeOn(Schedulers.io())
            .subscribe(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> response) throws Exception {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response.getResult());
                        // Only the success flag is checked; reading the data array out of the
                        // envelope is left to the caller.
                        if (jsonObject != null && jsonObject.getBoolean("success")) {
                            configCallback.onSuccess(jsonObject);
                        } else {
                            configCallback.onFailure(new RuntimeException("网络请求错误！"));
                        }
                    } catch (Exception e) {
                        // Parse errors and exceptions thrown by onSuccess both reach onFailure, so
                        // a caller may see onSuccess followed by onFailure.
                        configCallback.onFailure(e);
                        e.printStackTrace();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    configCallback.onFailure(throwable);
                    GLog.e("SSO", throwable.getMessage(), throwable);
                }
            });
    }
}
