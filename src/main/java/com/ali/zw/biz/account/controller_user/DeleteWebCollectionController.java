/*
 * Removes a web collection entry on the server. deleteCollectionNews posts only the id, with
 * AccountHelper's access token in the URL. callback is an EventBus subscriber on the main thread:
 * it passes status 68 to setData and shows a failure toast for -68. A successful reply is
 * re-posted on the default EventBus, and deleteCollectionSuccess is called when the host is a
 * resumed BridgeActivity. Result codes 3 and 20 send the user to LoginActivity.
 */
package com.ali.zw.biz.account.controller_user;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.DeleteCollectionNewsInfo;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeleteWebCollectionController extends BaseController {

    public DeleteWebCollectionController(BaseActivity activity) {
        super(activity);
    }

    /**
     * This method has the same name and second request argument as DeleteCollectionNewsController,
     * but a different URL and the status pair 68/-68. That status pair is what callback switches
     * on.
     */
    public void deleteCollectionNews(int id) {
        Map<String, String> params = new HashMap<>();
        String accessToken = AccountHelper.accessToken;
        params.put("id", String.valueOf(id));
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.DELETE_WEB_COLLECTION_NEWS_URL + "?token=" + accessToken, "deleteCollectionNews", params, 68, -68);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 68:
                setData(message);
                break;
            case -68:
                Tools.showToast("网络或服务器异常，取消失败");
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        DeleteCollectionNewsInfo userInfo = new Gson().fromJson(message.getmMessage(), DeleteCollectionNewsInfo.class);
        if (userInfo.isSuccess()) {
            // The reply is posted before the host check, so subscribers to
            // DeleteCollectionNewsInfo hear of the delete even when no BridgeActivity is in front.
            // No local storage is touched here.
            EventBus.getDefault().post(userInfo);
            if (mBaseActivity instanceof BridgeActivity) {
                if (isCurrentResumed()) {
                    ((BridgeActivity) mBaseActivity).deleteCollectionSuccess();
                }
            }
        } else {
            // Code 3 tags the login screen with "tokenInvalid" and code 20 with "loginInvalid";
            // both show a toast first.
            if (3 == userInfo.getResultCode()) {
                Tools.showToast( "该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            } else if (20 == userInfo.getResultCode()) {
                Tools.showToast("用户登录失效，请重新登录");
                turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
            }
        }
    }
}
