/*
 * Answers a bridge request for device identity with the id from UTDevice.getUtdid under
 * "deviceId"; the request string and the web view are not used.
 */
package com.midanor.zhengwuwang.ddhybridengine.device;

import android.content.Context;

import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.midanor.zhengwuwang.ddhybridengine.utils.ResultCallBack;
import com.ut.device.UTDevice;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemInfo {
    private Context mContext;

    public SystemInfo(BridgeWebView bridgeWebView, Context context) {
        mContext = context;
    }

    /**
     * Replies once: code 0 with the id, or code 1 "fail" if building the JSON throws.
     */
    public void get(String data,CallBackFunction function) {
        String  deviceId =  UTDevice.getUtdid(mContext);
        JSONObject jsonObject = new JSONObject();
        String resultCallBack;
        try {
            jsonObject.put("deviceId", deviceId);
            resultCallBack = new ResultCallBack().onResultCallBack(0, "true", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            resultCallBack = new ResultCallBack().onResultCallBack(1, "fail", null);
        }

        function.onCallBack(resultCallBack);
    }
}
