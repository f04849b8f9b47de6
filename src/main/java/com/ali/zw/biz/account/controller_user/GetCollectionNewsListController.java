/*
 * Requests the user's collected items of one type and routes the parsed reply by host activity.
 * getCollectionNewsList posts the request, and callback hands code 57 to setData on the main
 * thread. setData broadcasts the result on the default EventBus, then either stores each item
 * locally for the login and record screens or forwards it to a resumed BridgeActivity. Failed
 * results with code 3 or 20 send the user back to LoginActivity.
 */
package com.ali.zw.biz.account.controller_user;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.zjzwfw.account.ZWLoginActivityV3;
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

    /**
     * Static, so the last requested type is shared by every instance of this controller.
     */
    private static String mType;

    public GetCollectionNewsListController(BaseActivity activity) {
        super(activity);
    }

    public void getCollectionNewsList(String token, String type) {

        Map<String, String> mStringMap = new HashMap<String, String>();
        mStringMap.put("type", type);
        // The token travels in the query string, while type goes in the posted map.
        String url = ApiConstant.GET_CONLLECTION_NEWS_LIST_URL + "?token=" + token;
        mType = type;
        // 57 and -57 are the codes callback switches on, so change both places together.
        VolleyRequestUtil.RequestPostJsonString(url, "getCollectionNewslist", mStringMap,
                57,
                -57);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        int statusCode = message.getmStatusCode();
        switch (statusCode) {

            // A failed request is ignored: there is no toast and no retry.
            case -57:
                break;
            case 57:
                setData(message);
                break;

        }
    }

    private void setData(CallbackMessage message) {

        Gson gson = new Gson();
        GetCollectionNewsInfo getCollectionNewsInfo =
                gson.fromJson(message.getmMessage(), GetCollectionNewsInfo.class);

        if (getCollectionNewsInfo.isSuccess()) {

            EventBus.getDefault().post(getCollectionNewsInfo);
            if (mBaseActivity instanceof LoginActivity || mBaseActivity instanceof ZWLoginActivityV3 || mBaseActivity instanceof CollectionRecordActivity) {
                if (getCollectionNewsInfo.getData() != null) {
                    for (int i = 0; i < getCollectionNewsInfo.getData().size(); i++) {
                        // Builds one User per item from the fixed prefix, AccountHelper.userId and
                        // the item URL, plus the item id as text. For example, userId u1, url /a
                        // and id 5 give prefix+"u1/a" and "5". insertOrReplace overwrites a row
                        // already stored under the same key.
                        ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(
                                new User("收藏列表" + AccountHelper.userId + getCollectionNewsInfo.getData().get(i).getUrl(),
                                        getCollectionNewsInfo.getData().get(i).getId() + ""));
                    }
                }


            } else if (mBaseActivity instanceof BridgeActivity) {

                // Skipped when the host is not resumed, so the result is dropped rather than
                // queued.
                if (isCurrentResumed()) {
                    ((BridgeActivity) mBaseActivity)
                            .getCollectionList(getCollectionNewsInfo);
                }

            }


        } else {
            // Only codes 3 and 20 are handled; any other failure is dropped silently.
            if (3 == getCollectionNewsInfo.getResultCode()) {
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            } else if (20 == getCollectionNewsInfo.getResultCode()) {
                turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
            }
        }
    }
}
