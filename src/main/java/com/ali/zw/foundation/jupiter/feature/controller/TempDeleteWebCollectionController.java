/*
 * Cancels a collected web item by id and republishes the result. deleteCollectionNews posts the id
 * as a string field with the access token in the query, tagged 68 and -68. callback runs on the
 * main thread while this instance is registered with EventBus. It parses a 68 body into
 * DeleteCollectionNewsInfo and posts it, and on -68 it shows a toast saying cancellation failed.
 */
package com.ali.zw.foundation.jupiter.feature.controller;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.bean.DeleteCollectionNewsInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TempDeleteWebCollectionController {
    public void deleteCollectionNews(int id) {
        Map<String, String> deleteVersionData = new HashMap<>();
        // The numeric id is sent as a string because the request body map holds only strings.
        deleteVersionData.put("id", String.valueOf(id));
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.DELETE_WEB_COLLECTION_NEWS_URL + "?token=" + AccountHelper.accessToken, "deleteCollectionNews",
                deleteVersionData, 68, -68);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage cmsg) {
        int mark = cmsg.getmStatusCode();
        // Messages with codes other than 68 and -68 belong to other requests and are ignored.
        switch (mark) {
            case 68:
                setData(cmsg);
                break;
            case -68:
                Tools.showToast("网络或服务器异常，取消失败");
                break;
        }
    }

    private void setData(CallbackMessage cmsg) {
        DeleteCollectionNewsInfo deleteInfo = new Gson().fromJson(cmsg.getmMessage(), DeleteCollectionNewsInfo.class);
        EventBus.getDefault().post(deleteInfo);
    }
}
