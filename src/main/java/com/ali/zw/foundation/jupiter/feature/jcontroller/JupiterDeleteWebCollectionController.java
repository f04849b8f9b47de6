/*
 * Removes one saved web page from the user's collection by posting its id as JSON, then hands the
 * parsed DeleteCollectionNewsInfo to the MenuRequestCallback. The instance's hashCode(), offset by
 * 68, tags the reply, so only the controller that sent the request acts on it. A network failure
 * is only logged.
 */
package com.ali.zw.foundation.jupiter.feature.jcontroller;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.jupiter.adapter.MenuRequestCallback;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.midanor.zhengwuwang.bean.DeleteCollectionNewsInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JupiterDeleteWebCollectionController {
    private MenuRequestCallback mMenuRequestCallback;

    public JupiterDeleteWebCollectionController(MenuRequestCallback menuRequestCallback) {
        mMenuRequestCallback = menuRequestCallback;
    }

    /**
     * 删除网页收藏
     */
    public void deleteCollectionNews(int id) {
        Map<String ,String> deleteMap = new HashMap<>();
        // The int id is sent as its decimal string, so 42 becomes "42", because the body map holds
        // only strings.
        deleteMap.put("id", String.valueOf(id));
        // The token is read from AccountHelper at call time and placed in the query, not the body.
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.DELETE_WEB_COLLECTION_NEWS_URL + "?token=" + AccountHelper.accessToken,
                "deleteCollectionNews", deleteMap, hashCode() + 68, hashCode() - 68);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        if (message.getmStatusCode() == hashCode() + 68) {
            setData(message);
        } else if (message.getmStatusCode() == hashCode() - 68){
            GLog.e("menu_adapter, JupiterDeleteWebCollectionController, network error:" + message.getmMessage());
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        DeleteCollectionNewsInfo deleteCollectionNewsInfo = gson.fromJson(message.getmMessage(),
                DeleteCollectionNewsInfo.class);
        mMenuRequestCallback.deleteCollectionSuccess(deleteCollectionNewsInfo);
    }
}
