/*
 * Turns bridge requests from a web page into phone actions: call opens the dialer with a number,
 * and sms opens a messaging app with a prefilled text. Both read their values from the "params"
 * object of the JSON payload and report failure through ResultCallBack with code 1 and message
 * fail.
 */
package com.midanor.zhengwuwang.ddhybridengine.biz;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.midanor.zhengwuwang.ddhybridengine.utils.ResultCallBack;

import org.json.JSONObject;

public class Telephone {
    private BridgeWebView webView;
    private Context context;

    /**
     * handles webview's telephone and message operate.
     *
     * @param webView
     * @param context
     */
    public Telephone(BridgeWebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    /**
     * 拨打电话
     *
     * @param data
     */
    public void call(String data, CallBackFunction callBackFunction) {
        try {
            JSONObject responseJsonObject = new JSONObject(data);
            final JSONObject paramsJsonObject = responseJsonObject.getJSONObject("params");
            // The number is read from the corpId key. DIAL only fills in the dialer, so no call
            // permission is needed and the user still has to press call.
            String mobile = paramsJsonObject.getString("corpId");
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + mobile));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Only this failure path answers the page. Bad JSON, a missing key or no app to handle
            // the intent all end up here.
            String errorCallback = new ResultCallBack().onResultCallBack(1, "fail", null);
            callBackFunction.onCallBack(errorCallback);
        }
    }

    /**
     * 发送短信
     *
     * @param data
     * @param callBackFunction
     */
    public void sms(String data, CallBackFunction callBackFunction) {
        try {
            JSONObject responseJsonObject = new JSONObject(data);
            JSONObject paramsJsonObject = responseJsonObject.getJSONObject("params");
            String phoneNumber = paramsJsonObject.getString("phoneNumber");
            String text = paramsJsonObject.getString("text");
            Uri smsUri = Uri.parse("sms:" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_VIEW, smsUri);
            // The draft text travels in the sms_body extra, while the sms: URI carries only the
            // number.
            intent.putExtra("sms_body", text);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            String errorCallback = new ResultCallBack().onResultCallBack(1, "fail", null);
            callBackFunction.onCallBack(errorCallback);
        }
    }
}
