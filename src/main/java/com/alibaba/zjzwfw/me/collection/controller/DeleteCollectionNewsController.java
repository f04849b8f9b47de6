/*
 * Sends requests to delete a collected item on the server and handles the replies, which arrive as
 * CallbackMessage events. Each send queues the item's URL, and each reply takes the oldest queued
 * URL, so replies are matched to requests in the order they were sent. On success in the
 * collection record screen, the local cache row for that URL is removed and the screen is
 * notified; two result codes send the user back to login.
 */
package com.alibaba.zjzwfw.me.collection.controller;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.zjzwfw.me.collection.CollectionRecordActivity;
import com.midanor.zhengwuwang.bean.DeleteCollectionNewsInfo;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.google.gson.Gson;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeleteCollectionNewsController extends BaseController {
    /**
     * Static, so all instances share it. The reply handler sets it to the URL of the oldest
     * delete request of this instance still waiting for its reply.
     */
    private static String mUrl;

    /**
     * URLs of this instance's delete requests still waiting for a reply, in the order they were
     * sent. Every registered instance receives each reply, so each keeps its own queue.
     */
    private final Queue<String> mPendingUrls = new ArrayDeque<>();

    public DeleteCollectionNewsController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void deleteCollectionNews(int id, String url) {
        Map<String, String> map = new HashMap<>();
        String token = AccountHelper.accessToken;
        map.put("id", String.valueOf(id));
        // The access token goes in the query string and the id goes in the body; 56 and -56 are
        // the status codes that callback checks for this request's reply and failure.
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.DELETE_CONLLECTION_NEWS_URL + "?token=" + token,
            "deleteCollectionNews", map, 56,
            -56);
        mPendingUrls.offer(url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        int statusCode = message.getmStatusCode();
        switch (statusCode) {
            case 56:
                // poll returns null when this instance has nothing queued, and mUrl is then null.
                mUrl = mPendingUrls.poll();
                setData(message);
                break;
            case -56:
                // A failed request still dequeues its URL, so later replies stay matched to their
                // own requests.
                mPendingUrls.poll();
                Tools.showToast("网络或服务器异常，取消失败");
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        DeleteCollectionNewsInfo deleteCollectionNewsInfo =
            new Gson().fromJson(message.getmMessage(), DeleteCollectionNewsInfo.class);
        if (deleteCollectionNewsInfo.isSuccess()) {
            if (mBaseActivity instanceof CollectionRecordActivity) {
                // The key joins the prefix, the user id and the URL, the same format
                // GetCollectionNewsListController writes; for user id 7 and URL a/b the key ends
                // in 7a/b.
                ZhengwuwangApplication.getDaoSession().getUserDao()
                    .deleteByKey("收藏列表" + AccountHelper.userId + mUrl);
                ((CollectionRecordActivity)mBaseActivity).deleteRightCollectionSuccess();
            }
        } else if (3 == deleteCollectionNewsInfo.getResultCode()) {
            Tools.showToast("该账号已在另一台设备上登录");
            turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
        } else if (20 == deleteCollectionNewsInfo.getResultCode()) {
            Tools.showToast("用户登录失效，请重新登录");
            turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
        }
    }
}
