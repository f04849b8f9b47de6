/*
 * Fetches the user's collected news list for one type and republishes it. getCollectionNewsList
 * posts the type with the caller-supplied token in the query, tagged 57 and -57. callback runs on
 * the main thread while registered with EventBus. It parses a 57 body into GetCollectionNewsInfo
 * and posts it as an event.
 */
package com.ali.zw.foundation.jupiter.feature.controller;

import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.midanor.zhengwuwang.bean.GetCollectionNewsInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TempGetCollectionNewsListController {
    private static String mType;

    public void getCollectionNewsList(String token, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // The token comes from the caller here, not from AccountHelper.
        String url=ApiConstant.GET_CONLLECTION_NEWS_LIST_URL + "?token=" + token;
        mType=type;
        VolleyRequestUtil.RequestPostJsonString(url, "getCollectionNewslist", map,
                57, -57);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage cmsg) {
        int mark = cmsg.getmStatusCode();
        switch (mark) {
            case 57:
                setData(cmsg);
                break;

            // A failure posts nothing and shows nothing, so listeners simply receive no list.
            case -57:
                break;

        }
    }

    private void setData(CallbackMessage cmsg) {
        Gson gson = new Gson();
        GetCollectionNewsInfo getCollectionNewsInfo = gson.fromJson(cmsg.getmMessage(), GetCollectionNewsInfo.class);
        EventBus.getDefault().post(getCollectionNewsInfo);
    }

}
