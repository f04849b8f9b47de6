/*
 * Reports point-earning actions to the server and delivers each parsed PointInfo to the
 * MenuRequestCallback. An app click is sent by task id over GET, and a read-and-share of a URL is
 * sent over POST. Replies are dispatched on status codes offset from this instance's hashCode(),
 * so one subscribed handler serves both requests. Both success paths end in onAddPointInfo, so the
 * receiver cannot tell which action earned the points.
 */
package com.ali.zw.foundation.jupiter.feature.jcontroller;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.rxdatasource.VoidApiResponse;
import com.ali.zw.foundation.jupiter.adapter.MenuRequestCallback;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.midanor.zhengwuwang.bean.PointInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JupiterPointController {
    private MenuRequestCallback mMenuRequestCallback;

    public JupiterPointController(MenuRequestCallback menuRequestCallback) {
        mMenuRequestCallback = menuRequestCallback;
    }

    /*
    * 积分（APP点击）
    * */
    public void addPointAPP(String tid){
        VolleyRequestUtil.RequestGet(ApiConstant.POINT_URL + "?tid=" + tid
                + "&token=" + AccountHelper.accessToken, "addPointAPP", hashCode() + 226, hashCode() - 226);
    }

    public void readAndShare(String pointTaskId, String url){
        String reportUrl = ApiConstant.READ_SHARE_URL;
        Map<String,String> readshareMap = new HashMap<>();
        // Here the token goes in the JSON body rather than the query string.
        readshareMap.put("token", AccountHelper.accessToken);
        readshareMap.put("pointTaskId", pointTaskId);
        readshareMap.put("url", url);
        // This request reuses the same tag string as the click request; its reply is told apart
        // only by the 317 offset.
        VolleyRequestUtil.RequestPostJsonString(reportUrl, "addPointAPP", readshareMap, hashCode() + 317, hashCode() - 317);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // With a hashCode of 5000, the success codes are 5226 and 5317 and the failure codes are
        // 4774 and 4683.
        if (message.getmStatusCode() == hashCode() + 226) {
            setData(message.getmMessage());
        } else if (message.getmStatusCode() == hashCode() + 317){
            setReadData(message.getmMessage());
        } else if (message.getmStatusCode() == hashCode() + 2261){
            updateSignStatus(message.getmMessage());
        } else if (message.getmStatusCode() == hashCode() - 226){
            GLog.e("menu_adapter, JupiterPointController, network error:" + message.getmMessage());
        } else if (message.getmStatusCode() == hashCode() - 317){
            GLog.e("menu_adapter, JupiterPointController, network error:" + message.getmMessage());
        }
    }

    private void updateSignStatus(String message) {
        Gson gson = new Gson();
        // The reply is only parsed and its success flag read; the result is not passed on.
        VoidApiResponse response = gson.fromJson(message, VoidApiResponse.class);
        response.getSuccess();
    }

    private void setReadData(String message) {
        Gson gson = new Gson();
        PointInfo addPointInfo = gson.fromJson(message, PointInfo.class);
        mMenuRequestCallback.onAddPointInfo(addPointInfo);
    }

    private void setData(String message) {
        Gson gson = new Gson();
        PointInfo addPointInfo = gson.fromJson(message, PointInfo.class);
        mMenuRequestCallback.onAddPointInfo(addPointInfo);
    }

}
