/*
 * Handles two web page calls: opening an app page by id through a "zwfw" view intent, and
 * returning selected address data before closing. execute sends each action name to its handler
 * and returns false for unknown names. Results are reported through the IJSCallback passed in.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.biz;

import android.content.Intent;
import android.net.Uri;

import com.ali.zw.biz.affair.event.AddressSelectedEvent;
import com.ali.zw.foundation.browser.BrowserEvent;
import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class ZwfwPlugin extends ApiPlugin {

    @Override
    public boolean execute(String action, String params, IJSCallback callback) {
        boolean result = true;
        if ("openPage".equals(action)) {
            openPage(params, callback);
        } else if ("setDataAndExit".equals(action)) {
            setDataAndExit(params, callback);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Parses with fastjson and no try block, so malformed JSON throws. The address event is posted
     * before BrowserEvent(9), so listeners get the data before the exit signal.
     */
    public void setDataAndExit(String params, IJSCallback callBackFunction) {
        JSONObject resultObj = JSON.parseObject(params);
        EventBus.getDefault().post(new AddressSelectedEvent(resultObj.getJSONObject("params")));
        callBackFunction.onSuccess();
        EventBus.getDefault().post(new BrowserEvent(9));
    }

    /**
     * 打开浙里办自有的页面
     *
     * @param params           pageId
     */

    public void openPage(String params, IJSCallback callBackFunction) {
        try {
            org.json.JSONObject json = new org.json.JSONObject(params);
            org.json.JSONObject jsonObject = json.getJSONObject("params");

            // A missing pageId throws JSONException and reports failure.
            String pageId = jsonObject.getString("pageId");

            Intent intent = new Intent();
            // NEW_TASK lets the intent start even when mContext is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            String url = "zwfw://pageexhibition?pageexhibitionid=" + pageId;
            Uri data = Uri.parse(url);
            intent.setData(data);
            mContext.startActivity(intent);
            // Success is reported once the intent is sent, not when the page opens.
            callBackFunction.onSuccess();
        } catch (JSONException e) {
            e.printStackTrace();
            callBackFunction.onFailure();
        }
    }


}
