/*
 * Sends a "collect this page" request and turns its networking callback into an event.
 * collectionNews posts url, title, type, origin and pointTaskId with the token in the query,
 * tagged with codes 55 and -55. callback runs only while this instance is registered with
 * EventBus. It parses a 55 body into CollectionNewsInfo and posts it, and on -55 it shows a
 * failure toast.
 */
package com.ali.zw.foundation.jupiter.feature.controller;

import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.bean.CollectionNewsInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TempCollectionNewsController {
    private String title;
    private int point;
    public void collectionNews(String token,String url,String title,String type,String origin,String pointTaskId){
        Map<String,String> map = new HashMap<>();
        map.put("url",url);
        map.put("title",title);
        map.put("type",type);
        map.put("origin",origin);
        map.put("pointTaskId",pointTaskId);
        // 55 and -55 are the success and failure codes that callback later matches to recognise
        // this request's outcome.
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.CONLLECTION_NEWS_URL+"?token="+token, "collection_news",
                map, 55, -55);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage cmsg) {
        int mark = cmsg.getmStatusCode();
        // Every CallbackMessage reaches each registered subscriber, so codes from other requests
        // fall through this switch untouched.
        switch (mark) {
            case 55:
                setData(cmsg);
                break;
            case -55:
                Tools.showToast("服务器或网络异常，收藏失败");
                break;
        }
    }

    private void setData(CallbackMessage cmsg) {
        CollectionNewsInfo collectionNewsInfo = new Gson().fromJson(cmsg.getmMessage(), CollectionNewsInfo.class);
        EventBus.getDefault().post(collectionNewsInfo);
    }

}
