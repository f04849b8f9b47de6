/*
 * Removes an entry from the user's collection on the server and, when the host is
 * CollectionRecordActivity, from the local store too. deleteCollectionNews posts the entry id with
 * the stored access token and records the entry's url. callback is an EventBus subscriber run on
 * the main thread: it passes status 56 to setData and shows a failure toast for -56. Result codes
 * 3 and 20 send the user to LoginActivity.
 */
package com.ali.zw.biz.account.controller_user;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.zjzwfw.me.collection.CollectionRecordActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.DeleteCollectionNewsInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeleteCollectionNewsController extends BaseController {
    /**
     * This field is static, so it is shared by every instance, and setData reads the value set by
     * the latest deleteCollectionNews call.
     */
    private static String mUrl;

    public DeleteCollectionNewsController(BaseActivity activity) {
        super(activity);
    }

    public void deleteCollectionNews(int id, String url) {
        Map<String, String> params = new HashMap<>();
        // The token is read from AccountHelper at call time rather than passed in.
        String accessToken = AccountHelper.accessToken;
        params.put("id", String.valueOf(id));
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.DELETE_CONLLECTION_NEWS_URL + "?token=" + accessToken, "deleteCollectionNews", params, 56, -56);
        mUrl = url;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 56:
                setData(message);
                break;
            case -56:
                Tools.showToast("网络或服务器异常，取消失败");
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        DeleteCollectionNewsInfo userInfo = new Gson().fromJson(message.getmMessage(), DeleteCollectionNewsInfo.class);
        if (userInfo.isSuccess()) {
            if (mBaseActivity instanceof CollectionRecordActivity) {
                // The local key joins the fixed prefix, the user id and the url; for example, user
                // id 42 and url u give "收藏列表42u". The local row is removed before the activity is
                // told, and only for this host type.
                ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("收藏列表" + AccountHelper.userId + mUrl);
                ((CollectionRecordActivity) mBaseActivity).deleteRightCollectionSuccess();
            }
        } else {
            if (3 == userInfo.getResultCode()) {
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            } else if (20 == userInfo.getResultCode()) {
                Tools.showToast("用户登录失效，请重新登录");
                turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
            }
        }
    }
}
