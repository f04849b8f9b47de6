/*
 * Posts a news item to the user's collection as a JSON body and reports the parsed reply to the
 * MenuRequestCallback given at construction. The request and the handler are paired by status
 * codes built from this instance's hashCode(), so replies meant for other controllers on the same
 * EventBus are ignored. The object must stay subscribed until the reply arrives.
 */
package com.ali.zw.foundation.jupiter.feature.jcontroller;

import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.jupiter.adapter.MenuRequestCallback;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.midanor.zhengwuwang.bean.CollectionNewsInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JupiterCollectionNewsController {
    private String title;
    private int point;

    private MenuRequestCallback mMenuRequestCallback;

    public JupiterCollectionNewsController(MenuRequestCallback menuRequestCallback) {
        mMenuRequestCallback = menuRequestCallback;
    }

    /*
    * 收藏我的新闻
    * */
    public void collectionNews(String token, String url, String title, String type, String origin, String pointTaskId){
        Map<String ,String> collectionMap = new HashMap<>();
        collectionMap.put("url", url);
        collectionMap.put("title", title);
        collectionMap.put("type", type);
        collectionMap.put("origin", origin);
        collectionMap.put("pointTaskId", pointTaskId);
        // Success arrives as hashCode()+55 and failure as hashCode()-55; for a hashCode of 1000
        // those are 1055 and 945. The token travels in the query string and the other fields in
        // the body.
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.CONLLECTION_NEWS_URL + "?token=" + token,
                "collection_news", collectionMap, hashCode() + 55, hashCode() - 55);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        if (message.getmStatusCode() == hashCode() + 55) {
            setData(message);
        } else if (message.getmStatusCode() == hashCode() - 55){
            // A failed request is only logged; the callback is not told.
            GLog.e("menu_adapter, JupiterCollectionNewsController, network error:" + message.getmMessage());
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        CollectionNewsInfo collectionNewsInfo = gson.fromJson(message.getmMessage(),
                CollectionNewsInfo.class);
        mMenuRequestCallback.collectionSuccess(collectionNewsInfo);
    }
}
