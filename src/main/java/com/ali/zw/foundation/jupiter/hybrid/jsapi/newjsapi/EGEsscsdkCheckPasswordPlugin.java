/*
 * Runs the provincial e-social-security SDK's password check from a hybrid page. It reads idCard,
 * name and sign from the parameters and starts the SDK on the hosting activity. The SDK's
 * asynchronous result or error is relayed back to JavaScript through the bridge callback.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.newjsapi;

import android.app.Activity;

import cn.com.norronix.zjessc.ZjEsscSDK;
import cn.com.norronix.zjessc.callback.SdkCallBack;
import cn.com.norronix.zjessc.tools.ZjBiap;
import cn.com.norronix.zjessc.tools.ZjEsscException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

public class EGEsscsdkCheckPasswordPlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject param, IJSCallback callBack) {
        // A missing parameter object fails at once, before the SDK is started.
        if (param == null) {
            callBack.onFailure("params is null");
            return;
        }

        String idCard = param.getString("idCard");
        String name = param.getString("name");
        String sign = param.getString("sign");

        // mContext must be an Activity or this cast throws. Absent keys reach the SDK as null
        // strings. The password-validation mode comes from the ZjBiap singleton.
        ZjEsscSDK.startSdk((Activity)mContext, idCard, name, ZjBiap.getInstance().getPwdValidate(), sign, new SdkCallBack() {
            @Override
            public void onResult(String result) {
                // The SDK's result string is parsed into a JSON object and handed to JavaScript
                // unchanged.
                callBack.onSuccess(JSON.parseObject(result));
            }

            @Override
            public void onError(String code, ZjEsscException e) {
                // Every SDK error is reported as code 3001. The SDK's own code argument is dropped
                // and only the exception message is kept.
                callBack.onFailure(3001, e.getMessage());
            }

            // Loading-state changes from the SDK are not forwarded to the page.
            @Override
            public void onLoading(boolean isLoading) {
            }
        });
    }
}
