/*
 * Deletes a favorite by id on the user service for pages shown in the bridge activity.
 * deleteCollectionNews posts the id with the current access token in the query string, using
 * status codes 68 and -68. callback runs on the main thread and shows a failure toast for -68. For
 * 68 it passes the reply to setData, which parses DeleteCollectionNewsInfo. A successful delete is
 * reported to the BridgeActivity, and result codes 3 and 20 send the user to the login screen.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.DeleteCollectionNewsInfo;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 删除收藏新闻
 */

public class DeleteWebCollectionController extends BaseController{

    public DeleteWebCollectionController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void deleteCollectionNews(int id){
        Map<String,String> param = new HashMap<>();
        String token = AccountHelper.accessToken;
        // The integer id is sent as text, e.g. 12 becomes "12".
        param.put("id", String.valueOf(id));
        String params = ApiConstant.BASE_USER_URL + "app_api/favorites/delete?token="+token;
        // The tag is the same one the other delete controller uses, so the status codes 68 and -68
        // are what keep their replies apart.
        VolleyRequestUtil.RequestPostJsonString(params, "deleteCollectionNews",
                param, 68, -68);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message){
        switch (message.getmStatusCode()){
            case 68:
                setData(message);
                break;
            case -68:
                Tools.showToast("网络或服务器异常，取消失败");
                break;
        }
    }
    private void setData(CallbackMessage message){
        Gson gson = new Gson();
        DeleteCollectionNewsInfo deleteCollectionNewsInfo =
                gson.fromJson(message.getmMessage(),DeleteCollectionNewsInfo.class);

        if (deleteCollectionNewsInfo.isSuccess()){

            // Only a BridgeActivity for which isCurrentResumed() returns true is told of the
            // success.
            if ((mBaseActivity instanceof BridgeActivity) && isCurrentResumed()){
                ((BridgeActivity)mBaseActivity).deleteCollectionSuccess();
            }
        }
        else {
            // Codes 3 and 20 each show a toast and open the login screen with tokenInvalid or
            // loginInvalid. Other failure codes produce no feedback.
            if (3 == deleteCollectionNewsInfo.getResultCode()){
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class,"tokenInvalid");
            }else if(20 == deleteCollectionNewsInfo.getResultCode()){
                Tools.showToast("用户登录失效，请重新登录");
                turnToActivityWithFinish(LoginActivity.class,"loginInvalid");
            }
        }
    }
}
