/*
 * Requests the user's collected items of one type and routes the parsed reply to the screen that
 * owns the controller. The type string is sent both as a body field and as the request tag, and
 * the reply handler uses the tag to pick which list of the collection record screen to fill. Every
 * successful reply is also posted on the default EventBus. When the owner is the login screen,
 * each item is cached locally under a key built from the user id and the URL, the same rows the
 * delete controller removes.
 */
package com.alibaba.zjzwfw.me.collection.controller;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.zjzwfw.me.collection.CollectionRecordActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.GetCollectionNewsInfo;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetCollectionNewsListController extends BaseController {

    public GetCollectionNewsListController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void getCollectionNewsList(String token, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        String url = ApiConstant.GET_CONLLECTION_NEWS_LIST_URL + "?token=" + token;
        // The type is the request's tag, which its reply carries back.
        VolleyRequestUtil.RequestPostJsonString(url,
            type, map, 57,
            -57);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        int statusCode = message.getmStatusCode();
        switch (statusCode) {
            case 57:
                setData(message);
                break;
            // 57 and -57 are the codes passed with the request; a failed request is ignored, so
            // the screen receives no callback.
            case -57:
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        GetCollectionNewsInfo getCollectionNewsInfo =
            new Gson().fromJson(message.getmMessage(), GetCollectionNewsInfo.class);
        if (getCollectionNewsInfo.isSuccess()) {
            // Posted before the screen-specific handling, to every subscriber of this type,
            // whichever screen owns this controller.
            EventBus.getDefault().post(getCollectionNewsInfo);
            if (mBaseActivity instanceof LoginActivity) {
                if (getCollectionNewsInfo.getData() != null) {
                    for (int i = 0; i < getCollectionNewsInfo.getData().size(); i++) {
                        // Each row's key is the prefix plus the user id plus the URL, and its
                        // value is the item id as text; insertOrReplace makes a repeated URL
                        // overwrite the earlier row.
                        User user = new User("收藏列表" + AccountHelper.userId + getCollectionNewsInfo.getData().get(i)
                            .getUrl(), getCollectionNewsInfo.getData().get(i).getId() + "");
                        ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(user);
                    }
                }
            } else if (mBaseActivity instanceof BridgeActivity) {
                // The bridge screen is updated only while it is the resumed one; a reply that
                // arrives at any other time is dropped for it.
                if (isCurrentResumed()) {
                    ((BridgeActivity)mBaseActivity).getCollectionList(getCollectionNewsInfo);
                }
            } else if (mBaseActivity instanceof CollectionRecordActivity) {
                // The three tag values pick the right, left or middle list; any other tag updates
                // nothing.
                if ("新闻".equals(message.getStatusTag())) {
                    ((CollectionRecordActivity)mBaseActivity).getRightCollectionList(getCollectionNewsInfo);
                } else if ("办事指南".equals(message.getStatusTag())) {
                    ((CollectionRecordActivity)mBaseActivity).getLeftCollectionList(getCollectionNewsInfo);
                } else if ("政策解读".equals(message.getStatusTag())) {
                    ((CollectionRecordActivity)mBaseActivity).getMiddleCollectionList(getCollectionNewsInfo);
                }
            }
        } else if (3 == getCollectionNewsInfo.getResultCode()) {
            Tools.showToast("该账号已在另一台设备上登录");
            turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
        } else if (20 == getCollectionNewsInfo.getResultCode()) {
            // Unlike result code 3, code 20 goes to login without a toast; other failure codes are
            // ignored.
            turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
        }
    }
}
