/*
 * Fetches the user's collected news of one type with a JSON POST and passes the parsed
 * GetCollectionNewsInfo to the MenuRequestCallback. A reply is claimed by comparing its status
 * code with hashCode()+57 or hashCode()-57, so several instances can share the EventBus without
 * taking each other's results. Failures are only logged.
 */
package com.ali.zw.foundation.jupiter.feature.jcontroller;

import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.jupiter.adapter.MenuRequestCallback;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.midanor.zhengwuwang.bean.GetCollectionNewsInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JupiterGetCollectionNewsListController {
    private MenuRequestCallback mMenuRequestCallback;

    public JupiterGetCollectionNewsListController(MenuRequestCallback menuRequestCallback) {
        mMenuRequestCallback = menuRequestCallback;
    }

    /*
    *获取我的新闻收藏列表
    * */
    public void getCollectionNewsList(String token, String type){
        Map<String ,String> getCollectionListMap = new HashMap<>();
        getCollectionListMap.put("type", type);
        // Stored before the request is queued, so the last requested type is recorded even if the
        // request fails.
        mType = type;
        // Unlike most controllers here, the token is the caller's argument rather than the value
        // from AccountHelper.
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.GET_CONLLECTION_NEWS_LIST_URL + "?token=" + token,
                "getCollectionNewslist", getCollectionListMap, hashCode() + 57, hashCode() - 57);
    }

    /**
     * Static, so all instances share one value and the latest call from any of them wins.
     */
    private static String mType;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        if (message.getmStatusCode() == hashCode() + 57) {
            setData(message);
        } else if (message.getmStatusCode() == hashCode() - 57){
            GLog.e("menu_adapter, JupiterGetCollectionNewsListController, network error:" + message.getmMessage());
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        GetCollectionNewsInfo getCollectionNewsInfo = gson.fromJson(message.getmMessage(), GetCollectionNewsInfo.class);
        mMenuRequestCallback.getCollectionList(getCollectionNewsInfo);
    }
}
