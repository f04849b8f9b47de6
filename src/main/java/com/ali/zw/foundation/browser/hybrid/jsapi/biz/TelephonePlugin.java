/*
 * Opens the phone dialer or SMS composer for a web page. execute routes "call" and "sms" to
 * handlers that read the nested params object with org.json, build a tel: or sms: URI and start it
 * on the inherited mContext. Each handler reports success, or a failure without a message.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.biz;

import android.content.Intent;
import android.net.Uri;

import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;

import org.json.JSONObject;

/**
 * 电话功能API插件
 */

public class TelephonePlugin extends ApiPlugin {

    @Override
    public boolean execute(String action, String params, IJSCallback callback) {
        // Unknown actions return false without touching the callback.
        boolean result = true;
        if ("call".equals(action)) {
            call(params, callback);
        } else if ("sms".equals(action)) {
            sms(params, callback);
        } else {
            result = false;
        }
        return result;
    }

    //电话输入界面
    public void call(String params, IJSCallback callback) {
        try {
            JSONObject data = new JSONObject(params).getJSONObject("params");
            // The number is read from the corpId key; org.json's getString throws when the key is
            // missing, which ends in onFailure. ACTION_DIAL only fills in the dialer and does not
            // place the call.
            String phoneNumber = data.getString("corpId");
            Uri uri = Uri.parse("tel:"+phoneNumber);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            mContext.startActivity(intent);
            callback.onSuccess();
        } catch (Exception e){
            e.printStackTrace();
            callback.onFailure();
        }
    }

    //短信输入界面
    public void sms(String params, IJSCallback callback) {
        try {
            JSONObject data = new JSONObject(params).getJSONObject("params");
            String number = data.getString("phoneNumber");
            String sms = data.getString("text");
            Uri uri = Uri.parse("sms:"+number);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // sms_body prefills the message text; a missing phoneNumber or text key throws and
            // fails the call.
            intent.putExtra("sms_body", sms);
            mContext.startActivity(intent);
            callback.onSuccess();
        } catch (Exception e){
            e.printStackTrace();
            callback.onFailure();
        }
    }

}
