/*
 * Issues point-related requests and republishes their results. addPointAPP sends a GET with the
 * task id and access token, tagged 226 and -226. readAndShare posts the token, pointTaskId and url
 * in the body, tagged 317 and -317. callback runs on the main thread while registered with
 * EventBus. For both 226 and 317 it parses the body into PointInfo and posts it, so subscribers
 * cannot tell which request produced it.
 */
package com.ali.zw.foundation.jupiter.feature.controller;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.rxdatasource.VoidApiResponse;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.midanor.zhengwuwang.bean.PointInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TempPointController {

    public void addPointAPP(String id) {
        VolleyRequestUtil.RequestGet(ApiConstant.POINT_URL + "?tid=" + id + "&token=" + AccountHelper.accessToken,
                "addPointAPP", 226, -226);
    }

    public void readAndShare(String pointTaskId, String url) {
        String requestUrl = ApiConstant.READ_SHARE_URL;
        Map<String, String> map = new HashMap<>();
        // Unlike addPointAPP, the token travels in the JSON body, not the query string.
        map.put("token", AccountHelper.accessToken);
        map.put("pointTaskId", pointTaskId);
        map.put("url", url);
        // Shares the "addPointAPP" tag with addPointAPP; only the 317 and -317 codes keep the two
        // outcomes apart in callback.
        VolleyRequestUtil.RequestPostJsonString(requestUrl, "addPointAPP", map,
                317, -317);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage cmsg) {
        int mark = cmsg.getmStatusCode();
        switch (mark) {
            // Both failure codes are dropped with no event and no toast.
            case -226:
            case -317:
                break;
            case 226:
                setData(cmsg.getmMessage());
                break;
            case 317:
                setReadData(cmsg.getmMessage());
                break;

            // Code 2261 is sent by neither request in this class; its body is parsed as a
            // VoidApiResponse and no event is posted.
            case 2261:
                updateSignStatus(cmsg.getmMessage());
                break;
        }
    }

    private void updateSignStatus(String mMessage) {
        Gson gson = new Gson();
        VoidApiResponse voidNewResponse = gson.fromJson(mMessage, VoidApiResponse.class);
        voidNewResponse.getSuccess();
    }

    private void setReadData(String mMessage) {
        Gson gson = new Gson();
        PointInfo pointInfo = gson.fromJson(mMessage, PointInfo.class);
        EventBus.getDefault().post(pointInfo);
    }

    private void setData(String mMessage) {
        Gson gson = new Gson();
        PointInfo pointInfo = gson.fromJson(mMessage, PointInfo.class);
        EventBus.getDefault().post(pointInfo);
    }
}
