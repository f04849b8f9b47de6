/*
 * Weex module exposing getAuthCode to JavaScript. It checks the app ID and the login state, then
 * asks an AlipayH5AppPresenter for an auth code. Every outcome is reported once through the JS
 * callback as a CommonCallBack.
 */
package com.ali.zw.foundation.weex.module;

import android.text.TextUtils;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.helper.BadTokenException;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.module.user.UserRepo;
import com.ali.zw.foundation.weex.bean.CommonCallBack;
import com.alibaba.fastjson.JSONObject;
import com.mpaas.AlipayH5AppPresenter;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class DtAuthModule extends WXModule {
    private AlipayH5AppPresenter mPresenter;

    @JSMethod
    public void getAuthCode(String appId, JSCallback jsCallback) {
        auth(appId, jsCallback);
    }

    private void auth(String appId, JSCallback jsCallback) {
        if (TextUtils.isEmpty(appId)) {
            // An empty or null appId fails at once with status "0", code 0 and no data.
            jsCallback.invoke(new CommonCallBack("0", "AppId 缺失", 0, null));
            return;
        }
        // When logged out, the result has status "0", code -1 and an empty authCode.
        if (!AccountHelper.isLoggedIn()) {
            JSONObject result = new JSONObject();
            result.put("authCode", "");
            jsCallback.invoke(new CommonCallBack("0", "未登录", -1, result));
            return;
        }

        // The presenter is created lazily on the first logged-in call and reused by later calls on
        // this module instance.
        if(mPresenter == null){
            mPresenter = new AlipayH5AppPresenter(UserRepo.getInstance());
        }

        mPresenter.getAuthCode(appId)
                .subscribe(resp -> {
                    JSONObject result = new JSONObject();
                    result.put("authCode", resp);
                    jsCallback.invoke(new CommonCallBack("1", "", 0, result));
                }, throwable -> {
                    // A bad token is passed to ExceptionResolver with the page's context and then
                    // reported like the logged-out case, with code -1 and an empty authCode. Any
                    // other error gives code 0 and no data.
                    if (throwable instanceof BadTokenException) {
                        ExceptionResolver.resolveBadToken(mWXSDKInstance.getContext(), (BadTokenException) throwable);
                        JSONObject result = new JSONObject();
                        result.put("authCode", "");
                        jsCallback.invoke(new CommonCallBack("0", "未登录", -1, result));
                    } else {
                        jsCallback.invoke(new CommonCallBack("0", "未知错误", 0, null));
                    }
                });

    }
}
