/*
 * Subscribes the user to a service by GET, sending the service id, the encoded image string and
 * the access token, and passes the parsed NoDataReturnInfo to the MenuRequestCallback. The codes
 * hashCode()+227 and hashCode()-227 tie each reply to the instance that sent it. A failure is
 * logged, but the callback is not called.
 */
package com.ali.zw.foundation.jupiter.feature.jcontroller;

import android.net.Uri;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.jupiter.adapter.MenuRequestCallback;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JupiterSubscribeApplicationController {
    private MenuRequestCallback mMenuRequestCallback;
    /**
     * Static, so one value is shared by all instances and overwritten on each request.
     */
    private static int mServiceId;

    public JupiterSubscribeApplicationController(MenuRequestCallback menuRequestCallback) {
        mMenuRequestCallback = menuRequestCallback;
    }

    public void subscribeApplication(int serviceId, String img){
        // img goes through Uri.encode so that characters such as & or = cannot split the query;
        // the token is appended as it is.
        VolleyRequestUtil.RequestGet(ApiConstant.ADD_APPLICATION_URL + "?serviceId=" + serviceId + "&img=" + Uri.encode(img) + "&token=" + AccountHelper.accessToken,
                "subscribe_application",hashCode() + 227, hashCode() - 227);
        mServiceId = serviceId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        if (message.getmStatusCode() == hashCode() + 227) {
            setData(message);
        } else if (message.getmStatusCode() == hashCode() - 227){
            GLog.e("menu_adapter, JupiterSubscribeApplicationController, network error:" + message.getmMessage());
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        NoDataReturnInfo subscribeResultInfo = gson.fromJson(message.getmMessage(), NoDataReturnInfo.class);
        mMenuRequestCallback.subscribeResult(subscribeResultInfo);
    }
}
