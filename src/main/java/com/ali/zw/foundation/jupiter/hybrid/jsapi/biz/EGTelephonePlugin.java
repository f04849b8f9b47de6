/*
 * Lets page script open the phone dialer or the messaging app with values taken from the call's
 * JSON params. execute routes the "call" and "sms" actions to the two methods. Each method starts
 * an Android intent through mContext and reports to the JS callback. Any other action returns
 * false so the plugin does not claim it.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.biz;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

/**
 * 拨打电话、发送短信
 */
public class EGTelephonePlugin extends ApiPlugin {
    @Override
    public boolean execute(String action, JSONObject params, IJSCallback callback) {
        if ("call".equals(action)) {
            call(params, callback);
            return true;
        } else if ("sms".equals(action)) {
            sms(params, callback);
            return true;
        }
        return false;
    }

    public void call(JSONObject params, IJSCallback callback) {
        try {
            // The number is read from the "corpId" key, not from "phoneNumber" as sms does.
            String phoneNumber = params.getString("corpId");
            Uri uri = Uri.parse("tel:" + phoneNumber);
            // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed
            // until the user presses dial.
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            mContext.startActivity(intent);

            callback.onSuccess();
        } catch (Exception e) {
            // Null params, or no activity able to handle the intent, end up here and are reported
            // through onFailure with the exception message.
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    public void sms(JSONObject params, IJSCallback callback) {
        try {
            String phoneNumber = params.getString("phoneNumber");
            String text = params.getString("text");

            // 打开短信应用并填入号码和内容
            Uri uri = Uri.parse("sms:" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // "sms_body" is the extra that messaging apps read to prefill the message text.
            intent.putExtra("sms_body", text);
            mContext.startActivity(intent);

            callback.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }
}
