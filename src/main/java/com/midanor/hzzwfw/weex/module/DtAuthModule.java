/*
 * Exposes getAuthCode to Weex pages, returning an authorization code for a given appId through the
 * JS callback. The appId is checked first, then the login state. Only then does the presenter
 * request the code. Replies carry '1' on success with authCode in the payload, and '0' otherwise.
 * In the third argument, -1 marks a not-logged-in result and 0 marks any other failure.
 */
package com.midanor.hzzwfw.weex.module;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ali.zw.foundation.weex.bean.CommonCallBack;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.core.BadTokenException;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.module.user.UserRepo;
import com.mpaas.AlipayH5AppPresenter;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * 支付宝授权模块
 *
 */
public class DtAuthModule extends WXModule {

    /**
     * Created on the first logged-in request and reused by later calls on this module instance.
     */
    private AlipayH5AppPresenter mPresenter;

    @JSMethod
    public void getAuthCode(String appId, JSCallback jsCallback) {
        auth(appId, jsCallback);
    }

    private void auth(String appId, JSCallback jsCallback) {
        // A missing appId is answered at once with '0' and code 0, without contacting the
        // presenter.
        if (TextUtils.isEmpty(appId)) {
            jsCallback.invoke(new CommonCallBack("0", "AppId 缺失", 0, null));
        } else {
            if (AccountHelper.isLoggedIn()) {
                if (mPresenter == null) {
                    mPresenter = new AlipayH5AppPresenter(UserRepo.getInstance());
                }
                mPresenter.getAuthCode(appId)
                        .subscribe(s -> {
                            JSONObject data = new JSONObject();
                            data.put("authCode", s);
                            jsCallback.invoke(new CommonCallBack("1", "", 0, data));
                        }, throwable -> {
                            // A bad token is passed to ExceptionResolver with the Weex context.
                            // The page then gets the same not-logged-in reply (code -1, empty
                            // authCode) as the local logged-out branch.
                            if (throwable instanceof BadTokenException) {
                                ExceptionResolver.resolveBadToken(mWXSDKInstance.getContext(), (BadTokenException) throwable);
                                JSONObject data = new JSONObject();
                                data.put("authCode", "");
                                jsCallback.invoke(new CommonCallBack("0", "未登录", -1, data));
                            } else {
                                // Any other error returns code 0 and no payload.
                                jsCallback.invoke(new CommonCallBack("0", "未知错误", 0, null));
                            }
                        });
            } else {
                JSONObject data = new JSONObject();
                data.put("authCode", "");
                jsCallback.invoke(new CommonCallBack("0", "未登录", -1, data));
            }
        }
    }
}
